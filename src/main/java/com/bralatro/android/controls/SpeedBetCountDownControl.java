/*
 * Shows the countdown for one speed bet order as a label or icon over a background drawable that
 * depends on the bet state. updateWithOrder turns an order into a CountDownControlBetState through
 * setBetState, stores the order's open time and duration, applies any settled result, then calls
 * updateCountDown. updateCountDown starts a CountDownTimer that rewrites the label every 10 ms
 * from the time left until openTime plus duration, adjusted by the server time difference.
 * betState is the shared state: setBetState swaps the background and label styling, isComplete
 * reads it to stop the countdown once a result is known, and the end of the timer moves an
 * unsettled bet to GHOST. compareTo lets a list of controls be sorted with the soonest-expiring
 * first and GHOST controls last.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.drawables.SpeedBetGhostDrawable;
import com.bralatro.android.drawables.SpeedBetProgressDrawable;
import com.bralatro.android.enums.CountDownControlBetState;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.orders.speedbet.model.ISpeedBetOrder;
import com.bralatro.orders.speedbet.model.SpeedBetOrderResult;
import com.bralatro.orders.speedbet.model.SpeedBetOrderState;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class SpeedBetCountDownControl extends RelativeLayout implements Comparable<SpeedBetCountDownControl> {

    /**
     * Picks the text styles returned by the style helpers at the end of the class; changing it
     * through setSize only affects styles applied afterwards, not the one already on the label.
     */
    public enum SpeedBetCountDownControlSize {
        REGULAR, LARGE, REGULAR_BOLD, LARGE_BOLD
    }

    private final TextView progressLabel;
    private final ImageView progressIcon;

    /**
     * One progress drawable instance serves the WINNING, DRAWING and LOSING states, so moving
     * between them keeps the same background object and only recolours it through updateBetState.
     */
    private SpeedBetProgressDrawable progressDrawable = new SpeedBetProgressDrawable(CountDownControlBetState.LOSING);
    /**
     * ghostDrawable backs GHOST and is started and stopped by setBetState; placeHolderDrawable
     * backs PLACEHOLDER and is never started in this class.
     */
    private SpeedBetGhostDrawable ghostDrawable = new SpeedBetGhostDrawable(true);
    private SpeedBetGhostDrawable placeHolderDrawable = new SpeedBetGhostDrawable(false);
    /**
     * Only one timer runs at a time, because updateCountDown cancels the previous one before
     * creating the next.
     */
    private CountDownTimer timer;
    private CountDownControlBetState betState;
    /**
     * Whole seconds last seen, compared in onTick so style changes happen once per second rather
     * than on every 10 ms tick.
     */
    private int timeLeft = 0;
    /**
     * True while the label carries the under-a-minute style, so setTextAppearance is called only
     * when the value crosses 60 seconds; reset whenever a live state is set.
     */
    private boolean timeLeftLessThanSixty = false;

    private String orderId;
    /**
     * Milliseconds, set by setDuration from a value given in seconds.
     */
    private int duration;
    private Date openTime;

    private SpeedBetCountDownControlSize size = SpeedBetCountDownControlSize.REGULAR;

    public SpeedBetCountDownControlSize getSize() {
        return size;
    }

    public void setSize(SpeedBetCountDownControlSize size) {
        this.size = size;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Converts seconds to the milliseconds that getTimeLeft adds to openTime, e.g. 30 becomes
     * 30000.
     */
    public void setDuration(int duration) {
        this.duration = duration * 1000;
    }

    public void setOpenTime(Date openTime) {
        this.openTime = openTime;
    }

    /**
     * setBetState runs after the delegated constructor because it needs the inflated label and
     * icon.
     */
    public SpeedBetCountDownControl(Context context, AttributeSet attrs, CountDownControlBetState betState) {
        this(context, attrs);
        setBetState(betState);
    }

    /**
     * Inflates the layout into this view and keeps its label and icon; no bet state is set here,
     * so betState stays null until setBetState is called.
     */
    public SpeedBetCountDownControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.speedbet_countdown_layout, this);
        progressLabel = (TextView) findViewById(R.id.countdown_text);
        progressIcon = (ImageView) findViewById(R.id.countdown_icon);

    }

    /**
     * Milliseconds left after subtracting the server time difference from the device-clock figure
     * of getTimeLeft; this value drives the countdown.
     */
    public double calculatedTimeLeft() {
        double calculatedTimeLeft = getTimeLeft() - AppModel.instance.getServerTimeDifference();

        return calculatedTimeLeft;
    }

    /**
     * Maps a settled result onto a final state; any other result leaves the current state as it
     * is.
     */
    public void updateResult(SpeedBetOrderResult result) {
        switch (result) {
            case RESULT_WIN:
                setBetState(CountDownControlBetState.WIN);
                break;
            case RESULT_DRAW:
                setBetState(CountDownControlBetState.DRAW);
                break;
            case RESULT_LOSE:
                setBetState(CountDownControlBetState.LOSE);
                break;
            default:
                break;
        }
    }

    /**
     * Cancelled orders become VOID and orders awaiting settlement become GHOST, both with timers
     * stopped and the stored timing left untouched. Otherwise the sign of the points difference
     * picks the live state: -0.5 gives LOSING, 0 or 0.00 gives DRAWING since BigDecimal.compareTo
     * ignores scale, and 1.2 gives WINNING.
     */
    public void updateWithOrder(ISpeedBetOrder order) {

        if (order.getState() == SpeedBetOrderState.STATE_CANCELLED) {
            cancelTimers();
            setBetState(CountDownControlBetState.VOID);
        }
        else if (order.getState() == SpeedBetOrderState.STATE_SETTLEMENT_PENDING) {
            cancelTimers();
            setBetState(CountDownControlBetState.GHOST);
        } else {

            // An already settled control, or a missing points difference, is put in DRAWING;
            // updateResult below sets a final state again when the order carries a win, draw or
            // lose result.
            if (isComplete() || order.getPointsDifference() == null) {
                setBetState(CountDownControlBetState.DRAWING);
            } else if (order.getPointsDifference().compareTo(BigDecimal.ZERO) < 0) {
                setBetState(CountDownControlBetState.LOSING);
            } else if (order.getPointsDifference().compareTo(BigDecimal.ZERO) > 0) {
                setBetState(CountDownControlBetState.WINNING);
            } else {
                setBetState(CountDownControlBetState.DRAWING);
            }
            setDuration(order.getDuration());
            setOpenTime(order.getOpenTime());

            // The result is applied after the live state so a settled order ends in WIN, DRAW or
            // LOSE, which makes updateCountDown skip starting a timer.
            updateResult(order.getResult());
            updateCountDown();

        }
    }

    /**
     * GHOST controls sort after all others; the rest sort by ascending time left, so the bet
     * closest to expiry comes first. Raw device-clock time left is compared, which gives the same
     * order as calculatedTimeLeft because the same server offset would be subtracted from both.
     */
    @Override
    public int compareTo(SpeedBetCountDownControl speedBetCountDownControl) {


        int result;
        if (getBetState().equals(CountDownControlBetState.GHOST) && speedBetCountDownControl.getBetState().equals(CountDownControlBetState.GHOST)) {
            result = 0;
        } else if (getBetState().equals(CountDownControlBetState.GHOST)) {
            result = 1;
        } else if (speedBetCountDownControl.getBetState().equals(CountDownControlBetState.GHOST)) {
            result = -1;
        } else {

            double timeLeft = getTimeLeft();
            double otherTimeLeft = speedBetCountDownControl.getTimeLeft();
            if (timeLeft < otherTimeLeft) {
                result = -1;
            } else if (timeLeft > otherTimeLeft) {
                result = 1;
            } else {
                result = 0;
            }

        }

        return result;
    }

    /**
     * Milliseconds from now until openTime plus duration by the device clock; e.g. opened 15000 ms
     * ago with a 60000 ms duration gives 45000, and the value goes negative after expiry. Needs
     * openTime to have been set.
     */
    private double getTimeLeft() {
        return openTime.getTime() + duration - new Date().getTime();
    }

    /**
     * For a settled bet this only cancels the old timer.
     */
    public void updateCountDown() {
        if (timer != null) {
            timer.cancel();
        }

        if (!isComplete()) {
            // Truncated to whole milliseconds; e.g. 65400 ms gives timeLeft 65.
            int remainingTime = (int) calculatedTimeLeft();
            timeLeft = (int) Math.floor(remainingTime / 1000.0);

            // Ticks every 10 ms so the tenths digit shown under ten seconds keeps moving. A
            // non-positive remainingTime makes start() call onFinish straight away.
            timer = new CountDownTimer(remainingTime, 10L) {

                @Override
                public void onTick(long millisUntilFinished) {

                    // The label text changes on every tick and uses the fractional seconds, so
                    // values under ten show a tenths digit.
                    double currentTimeLeftPrecise = millisUntilFinished / 1000.0;

                    int currentTimeLeft = (int) Math.floor(currentTimeLeftPrecise);
                    ViewHelper.setTextValue(progressLabel, getTimeDisplay(currentTimeLeftPrecise));

                    // Runs only when the whole-second value changes; because the value counts
                    // down, the large style stays until a new live state or a new countdown resets
                    // it.
                    if (timeLeft != currentTimeLeft) {
                        timeLeft = currentTimeLeft;
                        if (currentTimeLeft < 60) {
                            Log.d("", "TIME (Large): " + currentTimeLeftPrecise);
                            if (!timeLeftLessThanSixty) {
                                progressLabel.setTextAppearance(getContext(), getTextStyleLarge());
                                timeLeftLessThanSixty = true;
                            }
                        }
                        else {
                            Log.d("", "TIME: " + currentTimeLeft);
                        }

                    }
                }

                // Only an unsettled bet moves to GHOST at zero; a result that arrived earlier
                // keeps its final state.
                @Override
                public void onFinish() {

                    if (!isComplete()) {
                        setBetState(CountDownControlBetState.GHOST);
                    }

                }
            }.start();

            // The progress drawable is given the full duration and the remaining time, both in
            // milliseconds.
            progressDrawable.updateWithRemainingTime(duration, remainingTime);

            // Syncs the style with the starting value, since onTick only switches to the large
            // style and never back; e.g. restarting at 90 s after being under a minute restores
            // the normal style.
            boolean currTimeLeftLessThanSixty = timeLeft < 60;
            if (currTimeLeftLessThanSixty != timeLeftLessThanSixty) {
                progressLabel.setTextAppearance(getContext(), timeLeft < 60 ? getTextStyleLarge() : getTextStyleNormal());
                timeLeftLessThanSixty = currTimeLeftLessThanSixty;
            }
            // Shows the starting whole-second value at once instead of waiting for the first tick.
            ViewHelper.setTextValue(progressLabel, getTimeDisplay(timeLeft));

        }

    }

    /**
     * Only WIN, LOSE and DRAW count as settled; VOID, GHOST and PLACEHOLDER do not stop
     * updateCountDown.
     */
    private boolean isComplete() {
        return betState == CountDownControlBetState.LOSE || betState == CountDownControlBetState.WIN || betState == CountDownControlBetState.DRAW;
    }

    /**
     * Stops the progress animation and the countdown but leaves betState unchanged.
     */
    public void cancelTimers() {
        Log.i("", "Cancelling SpeedBet Timer");
        progressDrawable.stop();
        if (timer != null) {
            timer.cancel();
        }

    }

    public CountDownControlBetState getBetState() {
        return betState;
    }

    /**
     * Setting the current state again does nothing, so repeated updates with the same state
     * neither restyle the label nor restart drawables.
     */
    public void setBetState(CountDownControlBetState betState) {
        if (this.betState != betState) {

            Drawable drawable = getDrawableForState(betState);

            // When a different background is replaced, the old bounds are copied onto the new
            // drawable so it draws in the same frame until the requested layout runs.
            if (getBackground() != null && getBackground().equals(drawable) == false) {
                Rect frame = getBackground().getBounds();
                setBackgroundDrawable(drawable);
                getBackground().setBounds(frame);
                requestLayout();
            }
            else if (getBackground() == null) {
                setBackgroundDrawable(drawable);
            }

            switch (betState) {

                case WIN:
                    // Each final state shows an icon when StringLiterals.shouldUseIconMode says so
                    // for that state's text; otherwise it shows the text in bold with a state
                    // colour.
                    if (StringLiterals.shouldUseIconMode(StringLiterals.instance.SPEEDBET_COUNTDOWN_STATUS_WIN)) {
                        setDisplayToIconMode();
                        progressIcon.setBackgroundResource(R.drawable.speedbet_countdown_winpart);
                    } else {
                        setDisplayToTextMode();
                        progressLabel.setTextAppearance(getContext(), getBasicBoldStyle());
                        progressLabel.setTextColor(getResources().getColor(R.color.C0));
                        progressLabel.setText(StringLiterals.instance.SPEEDBET_COUNTDOWN_STATUS_WIN.toString());
                    }
                    break;
                case LOSE:
                    if (StringLiterals.shouldUseIconMode(StringLiterals.instance.SPEEDBET_COUNTDOWN_STATUS_LOSE)) {
                        setDisplayToIconMode();
                        progressIcon.setBackgroundResource(R.drawable.speedbet_countdown_losepart);
                    } else {
                        setDisplayToTextMode();
                        progressLabel.setTextAppearance(getContext(), getBasicBoldStyle());
                        progressLabel.setTextColor(getResources().getColor(R.color.speedbet_lose));
                        progressLabel.setText(StringLiterals.instance.SPEEDBET_COUNTDOWN_STATUS_LOSE.toString());
                    }
                    break;
                case DRAW:
                    if (StringLiterals.shouldUseIconMode(StringLiterals.instance.SPEEDBET_COUNTDOWN_STATUS_DRAW)) {
                        setDisplayToIconMode();
                        progressIcon.setBackgroundResource(R.drawable.speedbet_countdown_drawpart);
                    } else {
                        setDisplayToTextMode();
                        progressLabel.setTextAppearance(getContext(), getBasicBoldStyle());
                        progressLabel.setText(StringLiterals.instance.SPEEDBET_COUNTDOWN_STATUS_DRAW.toString());
                        progressLabel.setTextColor(getResources().getColor(R.color.speedbet_draw));
                    }
                    break;
                case VOID:
                    if (StringLiterals.shouldUseIconMode(StringLiterals.instance.SPEEDBET_COUNTDOWN_STATUS_VOID)) {
                        setDisplayToIconMode();
                        progressIcon.setBackgroundResource(R.drawable.speedbet_countdown_voidpart);
                    } else {
                        setDisplayToTextMode();
                        progressLabel.setTextAppearance(getContext(), getBasicBoldStyle());
                        progressLabel.setText(StringLiterals.instance.SPEEDBET_COUNTDOWN_STATUS_VOID.toString());
                        progressLabel.setTextColor(getResources().getColor(R.color.C3));
                    }
                    break;
                // Live states show the countdown text in the normal style; clearing
                // timeLeftLessThanSixty lets updateCountDown apply the large style again when
                // under a minute.
                case WINNING:
                case DRAWING:
                case LOSING:
                    setDisplayToTextMode();
                    progressLabel.setTextAppearance(this.getContext(), getTextStyleNormal());
                    timeLeftLessThanSixty = false;
                    progressLabel.setTextColor(getResources().getColor(R.color.C6));
                    progressDrawable.updateBetState(betState);
                    break;
                // GHOST and PLACEHOLDER both show a blank time; only GHOST animates its drawable.
                case GHOST:
                    setDisplayToTextMode();
                    progressLabel.setText("--:--");
                    progressLabel.setTextColor(getResources().getColor(R.color.speedbet_ghost));
                    ghostDrawable.start();
                    break;
                case PLACEHOLDER:
                    setDisplayToTextMode();
                    progressLabel.setText("--:--");
                    progressLabel.setTextColor(getResources().getColor(R.color.speedbet_ghost));
                    break;

            }

            this.betState = betState;

            // Leaving GHOST stops its animation; the check uses the new state, so entering GHOST
            // does not stop the drawable just started.
            if (betState != CountDownControlBetState.GHOST) {
                ghostDrawable.stop();
            }

        }
    }

    private void setDisplayToTextMode() {
        ViewHelper.setViewToVisibility(progressLabel, View.VISIBLE);
        ViewHelper.setViewToVisibility(progressIcon, View.GONE);
    }

    private void setDisplayToIconMode() {
        ViewHelper.setViewToVisibility(progressLabel, View.GONE);
        ViewHelper.setViewToVisibility(progressIcon, View.VISIBLE);
    }

    public void setTextSize(float size) {
        progressLabel.setTextSize(size);
    }

    /**
     * LOSE and VOID share the grey circle resource; the three live states and any state not listed
     * map to the shared progress drawable.
     */
    private Drawable getDrawableForState(CountDownControlBetState betState) {

        Drawable drawable;

        switch (betState) {
            case WIN:
                drawable = getResources().getDrawable(R.drawable.speedbet_countdown_win_background);
                break;
            case LOSE:
                drawable = getResources().getDrawable(R.drawable.speedbet_countdown_grey_circle);
                break;
            case DRAW:
                drawable = getResources().getDrawable(R.drawable.speedbet_countdown_blue_circle);
                break;
            case VOID:
                drawable = getResources().getDrawable(R.drawable.speedbet_countdown_grey_circle);
                break;
            case WINNING:
            case DRAWING:
            case LOSING:
                drawable = progressDrawable;
                break;
            case GHOST:
                drawable = ghostDrawable;
                break;
            case PLACEHOLDER:
                drawable = placeHolderDrawable;
                break;
            default:
                drawable = progressDrawable;
        }

        return drawable;
    }

    /**
     * Picks a format by the size of the value: under 10 s shows seconds and tenths, under 60 s
     * two-digit seconds, under an hour mm:ss, otherwise hh:mm. The seconds become a Date that many
     * milliseconds after the epoch, formatted in UTC so no local offset shifts the fields; e.g.
     * 75.4 is floored to 75 and printed as 01:15.
     */
    private Spannable getTimeDisplay(double seconds) {

        boolean formatMilliseconds = seconds < 10;
        // Values up to exactly 60 get the bold seconds span, so 60 shows as a bold 01:00 while 61
        // gives a plain 01:01.
        boolean formatSeconds = seconds <= 60;

        // From ten seconds up the fraction is dropped, so the display only changes on whole
        // seconds.
        if (!formatMilliseconds) {
            seconds = Math.floor(seconds);
        }

        SimpleDateFormat format = null;
        if (formatMilliseconds) {
            format = new SimpleDateFormat("s.SSS");
        } else if (seconds < 60) {
            format = new SimpleDateFormat("ss");
        } else if (seconds < 60 * 60) {
            format = new SimpleDateFormat("mm:ss");
        } else if (seconds >= 60 * 60) {
            format = new SimpleDateFormat("hh:mm");
        }

        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date date = new Date((long) (seconds * 1000));
        String formatted = format.format(date);


        Spannable formattedTime;
        if (formatMilliseconds) {
            // "s.SSS" prints the millisecond count as three digits, e.g. 7050 ms gives "7.050".
            // Keeping the first three characters leaves "7.0".
            formatted = formatted.substring(0, 3);
            formattedTime = formatDisplayTimeMilliSeconds(formatted);
        } else {

            if (formatSeconds) {
                formattedTime = formatSeconds(formatted);
            } else {
                formattedTime = new SpannableString(formatted);
            }
        }


        return formattedTime;
    }

    /**
     * Applies the basic bold style to the whole string.
     */
    private Spannable formatSeconds(String priceString) {
        Spannable sb = new SpannableString(priceString);
        sb.setSpan(new TextAppearanceSpan(getContext(), getBasicBoldStyle()), 0, priceString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * Expects the three-character seconds-and-tenths string, e.g. 7.0: the seconds digit gets the
     * extra-large style, the tenths digit the small style, and the dot keeps the label's own
     * style.
     */
    private Spannable formatDisplayTimeMilliSeconds(String priceString) {
        Spannable sb = new SpannableString(priceString);

        sb.setSpan(new TextAppearanceSpan(getContext(), getTextStyleExtraLarge()), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new TextAppearanceSpan(getContext(), getTextStyleSmall()), priceString.length() - 1, priceString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sb;

    }

    /**
     * REGULAR uses the SpeedBet 3 bold style; every other size uses the medium bold one.
     */
    private int getBasicBoldStyle() {
        return size == SpeedBetCountDownControlSize.REGULAR ? R.style.CMCTextStyle_SpeedBet_3_bold : R.style.CMCTextStyle_Medium_Bold;
    }

    /**
     * Only LARGE gets the large bold style for the seconds digit; all other sizes, LARGE_BOLD
     * included, use medium bold.
     */
    private int getTextStyleExtraLarge() {
        int style;
        switch (size) {
            case LARGE:
                style = R.style.CMCTextStyle_Large_Bold;
                break;
            default:
                style = R.style.CMCTextStyle_Medium_Bold;
                break;
        }

        return style;
    }

    /**
     * Style applied once fewer than 60 seconds remain, chosen per size.
     */
    private int getTextStyleLarge() {
        int style;
        switch (size) {
            case REGULAR:
                style = R.style.CMCTextStyle_SpeedBet_3;
                break;
            case LARGE:
                style = R.style.CMCTextStyle_Medium;
                break;
            case REGULAR_BOLD:
                style = R.style.CMCTextStyle_SpeedBet_3_bold;
                break;
            case LARGE_BOLD:
                style = R.style.CMCTextStyle_Medium_Bold;
                break;
            default:
                style = R.style.CMCTextStyle_1;
                break;
        }

        return style;
    }

    /**
     * Style for live states at a minute or more; LARGE falls through to the default.
     */
    private int getTextStyleNormal() {
        int style;
        switch (size) {
            case REGULAR:
                style = R.style.CMCTextStyle_SpeedBet_7;
                break;
            case REGULAR_BOLD:
                style = R.style.CMCTextStyle_SpeedBet_7_bold;
                break;
            case LARGE_BOLD:
                style = R.style.CMCTextStyle_SpeedBet_3_bold;
                break;
            default:
                style = R.style.CMCTextStyle_SpeedBet_3;
                break;
        }

        return style;
    }

    /**
     * Style for the tenths digit; LARGE falls through to the default.
     */
    private int getTextStyleSmall() {
        int style;
        switch (size) {
            case REGULAR:
                style = R.style.CMCTextStyle_Small;
                break;
            case REGULAR_BOLD:
                style = R.style.CMCTextStyle_Small_bold;
                break;
            case LARGE_BOLD:
                style = R.style.CMCTextStyle_SpeedBet_8_bold;
                break;
            default:
                style = R.style.CMCTextStyle_SpeedBet_8;
                break;
        }

        return style;
    }
}
