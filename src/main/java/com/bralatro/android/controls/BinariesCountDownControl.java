/*
 * Shows a round countdown or result badge for one binary order, drawn as this layout's background
 * plus a text label or an icon. Callers pass profit and loss, start time or duration, expiry,
 * close time and order state through an update overload. The private update() turns these into a
 * CountDownControlBetState, and setBetState swaps the background and label styling for it. Live
 * states then start a CountDownTimer whose ticks reformat the label through getTimeDisplay.
 * orderState must be set, through the six-argument update or setOrderState, before any update with
 * no close time, because that path calls equals on it. Controls sort with ghost ones last and the
 * rest by time left to expiry.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.drawables.BinariesClosedIncompleteDrawable;
import com.bralatro.android.drawables.BinariesGhostDrawable;
import com.bralatro.android.drawables.SpeedBetProgressDrawable;
import com.bralatro.android.enums.CountDownControlBetState;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.orders.binary.model.BinaryOrderState;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class BinariesCountDownControl extends RelativeLayout implements Comparable<BinariesCountDownControl> {

    /**
     * Default threshold handed to getTimeDisplay: with fewer seconds than this left, the label
     * stops showing the expiry's HH:mm and counts down as mm:ss.
     */
    public static final int DEFAULT_TIMER_COUNT_DOWN_IN_SEC = 10 * 60; // 10 mins
    private final ImageView progressIcon;
    private final TextView progressLabel;
    /**
     * Shared background for the WINNING, LOSING and DRAWING states; setTextAndProgressDrawable
     * pushes the state into it, updateCountDown feeds it the remaining time and cancelTimers stops
     * it.
     */
    private SpeedBetProgressDrawable progressDrawable = new SpeedBetProgressDrawable(CountDownControlBetState.LOSING);
    private Date expiry;
    private Date closedTime;
    /**
     * Whole seconds last shown by the countdown; onTick compares against it to notice when a new
     * second starts.
     */
    private int timeLeft = 0;
    private CountDownTimer timer;
    /**
     * Total length of the order in milliseconds, used by the progress drawable and the
     * closed-early drawable.
     */
    private long duration;
    /**
     * Null means nothing has been drawn yet; the public update overloads reset it to null so the
     * following setBetState always repaints instead of only refreshing text.
     */
    private CountDownControlBetState betState;
    private BinaryOrderState orderState;
    private final int SECONDS_IN_A_DAY = 60 * 60 * 24;
    private final int MILLISECONDS_IN_A_DAY = 1000 * 60 * 60 * 24;
    private static final double SECONDS_IN_A_MINUTE = 60.0;
    private static final double TEN_SECONDS = 10;
    /**
     * Set at the first second boundary, when the bold countdown style is applied, so later ticks
     * skip restyling.
     */
    private boolean stylesApplied = false;
    private boolean timeLeftLessThanDay = false;
    /**
     * One rotating drawable shared by GHOST and PLACEHOLDER; rotation starts when either state is
     * chosen, and setBetState stops it on any other state.
     */
    private BinariesGhostDrawable binariesGhostDrawable;
    private int timerCountDownInSec = DEFAULT_TIMER_COUNT_DOWN_IN_SEC;
    /**
     * Zero or negative counts as losing in update(); a null argument to setPnL keeps the previous
     * value.
     */
    private BigDecimal pnL = BigDecimal.ZERO;
    /**
     * Only affects the span styles of the display shown below ten seconds.
     */
    private BinaryCountDownControlSize size = BinaryCountDownControlSize.REGULAR;

    /**
     * Must be called before an update with a null close time, because that path reads this state
     * to detect settlement.
     */
    public void setOrderState(BinaryOrderState orderState) {
        this.orderState = orderState;
    }

    /**
     * Picks the text styles for the whole-second digit and the tenths digit in the display shown
     * below ten seconds.
     */
    public enum BinaryCountDownControlSize {
        REGULAR,
        LARGE,
        REGULAR_BOLD,
        LARGE_BOLD
    }

    public BinaryCountDownControlSize getSize() {
        return size;
    }

    public void setSize(BinaryCountDownControlSize size) {
        this.size = size;
    }


    /**
     * Inflates the countdown layout into this view and caches the label and icon; betState stays
     * null until an update runs.
     */
    public BinariesCountDownControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        binariesGhostDrawable = new BinariesGhostDrawable();
        LayoutInflater.from(context).inflate(R.layout.speedbet_countdown_layout, this);
        progressLabel = (TextView) findViewById(R.id.countdown_text);
        progressIcon = (ImageView) findViewById(R.id.countdown_icon);
    }

    /**
     * The betState argument is not used; the state comes from the next update.
     */
    public BinariesCountDownControl(Context context, AttributeSet attrs, CountDownControlBetState betState) {
        this(context, attrs);
    }

    private void setExpiry(Date expiry) {
        this.expiry = expiry;
    }

    private Date getExpiry() {
        return expiry;
    }

    private void setClosedTime(Date closedTime) {
        this.closedTime = closedTime;
    }

    private Date getClosedTime() {
        return closedTime;
    }

    /**
     * Null is ignored, so the previous value, initially zero, stays.
     */
    private void setPnL(BigDecimal pnL) {
        if (pnL != null)
            this.pnL = pnL;
    }

    private void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Milliseconds until expiry by the device clock, minus the AppModel server time difference.
     * For example, an expiry 60,000 ms ahead and a difference of 2,000 give 58,000; a negative
     * result means expiry has passed.
     */
    public long calculatedTimeLeft() {
        long timeLeft = getTimeLeft() - AppModel.instance.getServerTimeDifference();
        return timeLeft;
    }

    /**
     * Chooses the state in this order: a close time earlier than expiry gives a closed-early win
     * or lose; a close time at or after expiry, or a settled order, gives WIN or LOSE; otherwise a
     * passed expiry gives GHOST, and anything else gives WINNING or LOSING with a running
     * countdown. A profit of exactly zero counts as a loss, and no draw state is produced here.
     * Example: expiry 12:00, closed 11:55 and profit 5 give WIN_CLOSED_BEFORE_EXPIRY.
     */
    private void update() {

        // expiry must be non-null whenever a close time is given.
        boolean isClosedBeforeExpiry = closedTime != null && (expiry.compareTo(closedTime) > 0);
        boolean isClosedOnExpiry = closedTime != null && (expiry.compareTo(closedTime) <= 0);
        if (isClosedBeforeExpiry) {
            if (pnL.compareTo(BigDecimal.ZERO) <= 0) {
                setBetState(CountDownControlBetState.LOSE_CLOSED_BEFORE_EXPIRY);
            } else {
                setBetState(CountDownControlBetState.WIN_CLOSED_BEFORE_EXPIRY);
            }
        } else if (isClosedOnExpiry || orderState.equals(BinaryOrderState.STATE_SETTLED)) {
            if (pnL.compareTo(BigDecimal.ZERO) <= 0) {
                setBetState(CountDownControlBetState.LOSE);
            } else {
                setBetState(CountDownControlBetState.WIN);
            }
        } else {
            if (calculatedTimeLeft() < 0) {
                setGhostState();
            } else {
                if (pnL.compareTo(BigDecimal.ZERO) <= 0) {
                    setBetState(CountDownControlBetState.LOSING);
                } else {
                    setBetState(CountDownControlBetState.WINNING);
                }
                // Runs after setBetState so that isComplete sees the live state and lets the timer
                // start.
                updateCountDown();
            }
        }
    }

    /**
     * Duration arrives in seconds and is stored as milliseconds; for example, 300 s becomes
     * 300,000 ms.
     */
    public void update(BigDecimal pnl, int durationInSeconds, Date expiryTime, Date closedTime) {
        setPnL(pnl);
        setExpiry(expiryTime);
        setClosedTime(closedTime);
        setDuration(durationInSeconds * 1000);

        betState = null;
        update();
    }

    /**
     * Stores the order state and countdown threshold first, so the delegated update uses them.
     */
    public void update(BigDecimal pnl, Date startTime, Date expiryTime, Date closedTime, int timerCountDownInSec, BinaryOrderState orderState) {
        setOrderState(orderState);
        setTimerCountDownInSec(timerCountDownInSec);
        update(pnl, startTime, expiryTime, closedTime);
    }

    /**
     * Duration is the gap from start to expiry in milliseconds; orderState keeps whatever was set
     * before this call.
     */
    public void update(BigDecimal pnl, Date startTime, Date expiryTime, Date closedTime) {
        setPnL(pnl);
        setExpiry(expiryTime);
        setClosedTime(closedTime);
        setDuration(expiryTime.getTime() - startTime.getTime());
        setOrderState(orderState);

        betState = null;
        update();
    }

    /**
     * Cancels any running timer so that only one drives the label, then does nothing for result
     * states or when no time is left. Otherwise the label first shows the expiry date, the timer
     * starts, the progress drawable receives the remaining share of the duration, and a first text
     * is drawn before any tick.
     */
    public void updateCountDown() {
        if (timer != null) {
            timer.cancel();
        }

        if (!isComplete()) {
            long remainingTime = calculatedTimeLeft();
            if (remainingTime > 0) {
                ViewHelper.setTextValue(progressLabel, DateTimeUtils.getDateddMMMString(getExpiry()));
                // Rounds down to whole seconds, e.g. 12,345 ms becomes 12. The first draw also
                // uses this value, so below ten seconds it reads e.g. "7.0" until the first tick.
                timeLeft = (int) Math.floor(remainingTime / 1000.0);

                // A 10 ms interval keeps the tenths digit shown below ten seconds current.
                timer = new CountDownTimer(remainingTime, 10) {
                    public void onTick(long sequenceTimeLeft) {
                        // A later update may have moved the control into a result state while this
                        // timer was still running.
                        if (isComplete()) {
                            cancel();
                            return;
                        }
                        double currentTimeLeftPrecise = (double) sequenceTimeLeft / 1000;
                        int currentTimeLeft = (int) Math.floor(currentTimeLeftPrecise);
                        ViewHelper.setTextValue(progressLabel, getTimeDisplay(currentTimeLeftPrecise, timerCountDownInSec));
                        // Restyling happens only at a second boundary, and only the first time.
                        if (timeLeft != currentTimeLeft) {
                            timeLeft = currentTimeLeft;
                            if (!stylesApplied) {

                                progressLabel
                                        .setTextAppearance(getContext(), getBasicBoldStyle());

                                stylesApplied = true;
                            }
                        }
                    }

                    // Expiry was reached with no result yet, so the ghost spinner is shown.
                    public void onFinish() {
                        if (!isComplete()) {
                            setGhostState();
                        }
                    }
                }.start();
                progressDrawable.updateWithRemainingTime(duration, remainingTime);
                //trigger first draw
                ViewHelper.setTextValue(progressLabel, getTimeDisplay(timeLeft, timerCountDownInSec));
            }
        }
    }

    private void setGhostState() {
        setBetState(CountDownControlBetState.GHOST);
    }

    /**
     * Picks a format from the seconds left. A day or more shows the expiry as dd/MM; from the
     * threshold up to a day, the expiry as HH:mm; from a minute up to the threshold, the remaining
     * time as mm:ss; from ten seconds up to a minute, as ss; and below ten seconds, as s.SSS. With
     * the default threshold of 600, 125.4 s formats Date(125400) in UTC as "02:05", and 42.7 s
     * gives "42". A threshold under 60 skips the mm:ss case.
     */
    private Spannable getTimeDisplay(double sequenceTimeLeft, double countDownThresholdInSec) {
        String displayTime;
        boolean isMillis = false;
        boolean isSeconds = false;
        SimpleDateFormat sdf;
        Date date;
        Locale locale = LocaleUtils.instance.getApplicationLocale();

        if (sequenceTimeLeft >= SECONDS_IN_A_DAY) {
            sdf = new SimpleDateFormat("dd/MM", locale);
            date = getExpiry();
        } else if (sequenceTimeLeft < SECONDS_IN_A_DAY && sequenceTimeLeft >= countDownThresholdInSec) {
            sdf = new SimpleDateFormat("HH:mm", locale);
            date = getExpiry();
        } else if (sequenceTimeLeft < countDownThresholdInSec && sequenceTimeLeft >= SECONDS_IN_A_MINUTE) {
            sdf = new SimpleDateFormat("mm:ss", locale);
            // The remaining time is formatted as an instant after the epoch, so UTC keeps the
            // minutes from being shifted by the device time zone.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = new Date((long) (1000.0 * sequenceTimeLeft));
        } else if (sequenceTimeLeft < SECONDS_IN_A_MINUTE && sequenceTimeLeft >= TEN_SECONDS) {
            isSeconds = true;
            sdf = new SimpleDateFormat("ss", locale);
            date = new Date((long) (1000.0 * sequenceTimeLeft));
        } else {
            isMillis = true;
            sdf = new SimpleDateFormat("s.SSS", locale);
            date = new Date((long) (1000.0 * sequenceTimeLeft));
        }

        displayTime = sdf.format(date);
        Spannable spannableString = null;
        if (isMillis) {
            // Keeps the single second digit, the point and the tenths, so "7.250" becomes "7.2".
            // The second is one digit because sequenceTimeLeft is under ten here.
            displayTime = displayTime.substring(0, 3);
            spannableString = formatDisplayTimeMilliSeconds(displayTime);
        } else if (isSeconds) {
            spannableString = formatSeconds(displayTime);
        } else {
            spannableString = new SpannableString(displayTime);
        }
        return spannableString;
    }

    /**
     * Formats the given date as a plain span using DateTimeUtils' standard time string; the result
     * states pass it the expiry.
     */
    private Spannable getClosedTime(Date closedTime) {
        String displayTime = DateTimeUtils.getTimeStringStandard(closedTime);
        Spannable spannableString = new SpannableString(displayTime);
        return spannableString;
    }

    /**
     * Enlarges the first character (the whole second) and shrinks the last (the tenths), leaving
     * the point in the label's own style.
     */
    private Spannable formatDisplayTimeMilliSeconds(String displayTime) {
        Spannable spannableString = new SpannableString(displayTime);

        spannableString.setSpan(new TextAppearanceSpan(getContext(), getTextStyleExtraLarge()), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new TextAppearanceSpan(getContext(), getTextStyleSmall()), displayTime.length() - 1, displayTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    private Spannable formatSeconds(String displayTime) {
        Spannable spannableString = new SpannableString(displayTime);

        spannableString.setSpan(new TextAppearanceSpan(getContext(), getBasicBoldStyle()), 0, displayTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }


    /**
     * Only LARGE gets the large bold style; every other size uses medium bold.
     */
    private int getTextStyleExtraLarge() {

        int textStyleId;
        switch (size) {
            case LARGE:
                textStyleId = R.style.CMCTextStyle_Large_Bold;
                break;
            default:
                textStyleId = R.style.CMCTextStyle_Medium_Bold;
        }
        return textStyleId;
    }

    /**
     * LARGE falls through to the default SpeedBet_8 style.
     */
    private int getTextStyleSmall() {

        int textStyleId;
        switch (size) {
            case REGULAR:
                textStyleId = R.style.CMCTextStyle_Small;
                break;
            case REGULAR_BOLD:
                textStyleId = R.style.CMCTextStyle_Small_bold;
                break;
            case LARGE_BOLD:
                textStyleId = R.style.CMCTextStyle_SpeedBet_8_bold;
                break;
            default:
                textStyleId = R.style.CMCTextStyle_SpeedBet_8;
        }
        return textStyleId;

    }

    /**
     * Repaints only when the state changes; repeating the current state just refreshes the result
     * text. When a different background is already set, the new drawable takes over the old bounds
     * before requestLayout, so it is drawn in the same place until the next layout. An equal
     * background is left alone. The new state is stored only after the text is set, and leaving
     * GHOST stops the spinner.
     */
    public void setBetState(CountDownControlBetState betState) {
        if (this.betState != betState) {

            Drawable drawable = getDrawableForState(betState);

            if (getBackground() == null || getBackground().equals(drawable)) {
                if (getBackground() == null) {
                    setBackgroundDrawable(drawable);
                }
            } else {
                Rect temp = getBackground().getBounds();
                setBackgroundDrawable(drawable);
                getBackground().setBounds(temp);
                requestLayout();
            }

            setTextAndProgressDrawable(betState);

            this.betState = betState;
            if (betState != CountDownControlBetState.GHOST) {
                binariesGhostDrawable.stopRotating();
            }
        } else {
            updateProgressLabelTextWhenBetStateHasNotChanged();
        }

    }

    /**
     * Switches back to text mode first, so only VOID in icon mode hides the label. Live states
     * hand the state to the progress drawable and keep the timer's text. Result states show the
     * formatted expiry in regular weight, except WIN and DRAW, which are bold.
     */
    private void setTextAndProgressDrawable(CountDownControlBetState betState) {
        setDisplayToTextMode();
        switch (betState) {
            case LOSING:
                progressLabel.setTextAppearance(getContext(), getBasicBoldStyle());
                progressLabel.setTextColor(getResources().getColor(R.color.C0));
                progressDrawable.updateBetState(betState);
                break;
            case WINNING:
                progressLabel.setTextAppearance(getContext(), getBasicBoldStyle());
                progressLabel.setTextColor(getResources().getColor(R.color.C0));
                progressDrawable.updateBetState(betState);
                break;
            case DRAWING:
                progressLabel.setTextAppearance(getContext(), getBasicBoldStyle());
                progressLabel.setTextColor(getResources().getColor(R.color.C0));
                progressDrawable.updateBetState(betState);
                break;
            case WIN_CLOSED_BEFORE_EXPIRY:
                progressLabel.setTextAppearance(getContext(), getBasicRegularStyle());
                progressLabel.setTextColor(getResources().getColor(R.color.C0));
                progressLabel.setText(getClosedTime(getExpiry()));
                break;
            case DRAW_CLOSED_BEFORE_EXPIRY:
                progressLabel.setTextAppearance(getContext(), getBasicRegularStyle());
                progressLabel.setTextColor(getResources().getColor(R.color.C0));
                progressLabel.setText(getClosedTime(getExpiry()));
                break;
            case LOSE_CLOSED_BEFORE_EXPIRY:
                progressLabel.setTextAppearance(getContext(), getBasicRegularStyle());
                progressLabel.setTextColor(getResources().getColor(R.color.C0));
                progressLabel.setText(getClosedTime(getExpiry()));
                break;
            case LOSE:
                progressLabel.setTextAppearance(getContext(), getBasicRegularStyle());
                progressLabel.setTextColor(getResources().getColor(R.color.C0));
                progressLabel.setText(getClosedTime(getExpiry()));
                break;
            case VOID:
                // StringLiterals decides whether VOID shows an icon or its text.
                if (StringLiterals.shouldUseIconMode(StringLiterals.instance.BINARIES_STATUS_VOID)) {
                    setDisplayToIconMode();
                    progressIcon.setBackgroundResource(R.drawable.speedbet_countdown_voidpart);
                } else {
                    progressLabel.setTextAppearance(getContext(), getBasicBoldStyle());
                    progressLabel.setText(StringLiterals.instance.BINARIES_STATUS_VOID.toString());
                    progressLabel.setTextColor(getResources().getColor(R.color.C3));
                }
                break;
            case WIN:
                progressLabel.setTextAppearance(getContext(), getBasicBoldStyle());
                progressLabel.setTextColor(getResources().getColor(R.color.C0));
                progressLabel.setText(getClosedTime(getExpiry()));
                break;
            case DRAW:
                progressLabel.setTextAppearance(getContext(), getBasicBoldStyle());
                progressLabel.setText(getClosedTime(getExpiry()));
                progressLabel.setTextColor(getResources().getColor(R.color.speedbet_draw));
                break;
            case GHOST:
                progressLabel.setText("--:--");
                progressLabel.setTextColor(getResources().getColor(R.color.speedbet_ghost));
                binariesGhostDrawable.startRotating();
                break;
            case PLACEHOLDER:
                progressLabel.setText("--:--");
                progressLabel.setTextColor(getResources().getColor(R.color.speedbet_ghost));
                break;
            default:
                break;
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


    /**
     * Rewrites the time text for the six result states; live, VOID, GHOST and PLACEHOLDER states
     * keep their current text.
     */
    public void updateProgressLabelTextWhenBetStateHasNotChanged() {
        switch (this.betState) {
            case DRAW_CLOSED_BEFORE_EXPIRY:
            case LOSE_CLOSED_BEFORE_EXPIRY:
            case WIN_CLOSED_BEFORE_EXPIRY:
            case WIN:
            case DRAW:
            case LOSE:
                ViewHelper.setTextValue(progressLabel, getClosedTime(getExpiry()));
                break;
        }


    }

    /**
     * Live states share progressDrawable, so switching among them hands setBetState an equal
     * background. Closed-early states get a drawable built from the total duration and the time
     * between close and expiry, e.g. 300,000 ms and 60,000 ms for an order closed a minute early;
     * this needs a non-null close time.
     */
    private Drawable getDrawableForState(CountDownControlBetState betState) {
        Drawable toReturn;

        switch (betState) {
            case WIN:
                toReturn = getResources().getDrawable(R.drawable.speedbet_countdown_win_background);
                break;
            case LOSE:
                toReturn = getResources().getDrawable(R.drawable.binaries_history_countdown_red_circle);
                break;
            case DRAW:
                toReturn = getResources().getDrawable(R.drawable.speedbet_countdown_blue_circle);
                break;
            case WINNING:
                toReturn = progressDrawable;
                break;
            case DRAWING:
                toReturn = progressDrawable;
                break;
            case LOSING:
                toReturn = progressDrawable;
                break;
            case WIN_CLOSED_BEFORE_EXPIRY:
            case DRAW_CLOSED_BEFORE_EXPIRY:
            case LOSE_CLOSED_BEFORE_EXPIRY:
                toReturn = BinariesClosedIncompleteDrawable.getInstanceFor(duration, getTimeLeftFromClosedToExpiry(), betState);
                break;
            case VOID:
                toReturn = getResources().getDrawable(R.drawable.speedbet_countdown_grey_circle);
                break;
            case GHOST:
                binariesGhostDrawable.startRotating();
                toReturn = binariesGhostDrawable;
                break;
            case PLACEHOLDER:
                binariesGhostDrawable.startRotating();
                toReturn = binariesGhostDrawable;
                break;
            default:
                toReturn = progressDrawable;
                break;
        }

        return toReturn;
    }

    /**
     * Ghost controls sort after all others; the rest sort by milliseconds to expiry, ascending,
     * using the device clock without the server offset. Both controls need a bet state and an
     * expiry.
     */
    public int compareTo(BinariesCountDownControl countDownControl) {


        if (this.getBetState().equals(CountDownControlBetState.GHOST) && countDownControl.getBetState().equals(CountDownControlBetState.GHOST)) {
            return 0;
        } else if (this.getBetState().equals(CountDownControlBetState.GHOST)) {
            return 1;
        } else if (countDownControl.getBetState().equals(CountDownControlBetState.GHOST)) {
            return -1;
        }

        double timeLeftA = this.getTimeLeft();
        double timeLeftB = countDownControl.getTimeLeft();

        if (timeLeftA < timeLeftB) {
            return -1;

        } else if (timeLeftA > timeLeftB) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Negative once expiry has passed.
     */
    private long getTimeLeft() {
        long expiryTime = expiry.getTime();
        long nowTime = new Date().getTime();

        long time = expiryTime - nowTime;
        return time;
    }

    private long getTimeLeftFromClosedToExpiry() {
        long expiryTime = expiry.getTime();
        long closedTimeMillis = closedTime.getTime();

        long time = expiryTime - closedTimeMillis;
        return time;
    }

    private int getBasicBoldStyle() {
        return R.style.CMCTextStyle_SpeedBet_3_bold;
    }

    private int getBasicRegularStyle() {
        return R.style.CMCTextStyle_SpeedBet_3;
    }

    /**
     * True for the six closed or settled result states. VOID, GHOST, PLACEHOLDER, the live states
     * and null are not complete, so a countdown can still start from them.
     */
    private boolean isComplete() {
        return (betState == CountDownControlBetState.DRAW_CLOSED_BEFORE_EXPIRY) || (betState == CountDownControlBetState.WIN_CLOSED_BEFORE_EXPIRY) || (betState == CountDownControlBetState.LOSE_CLOSED_BEFORE_EXPIRY) || (betState == CountDownControlBetState.LOSE) || (betState == CountDownControlBetState.WIN) || (betState == CountDownControlBetState.DRAW);
    }

    /**
     * Stops the progress drawable and the countdown; the ghost spinner is left running.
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

    public void setTextSize(float textSize) {
        progressLabel.setTextSize(textSize);
    }

    /**
     * Each tick reads this value, so a new threshold applies from the next tick of a running
     * timer.
     */
    public void setTimerCountDownInSec(int timerCountDownInSec) {
        this.timerCountDownInSec = timerCountDownInSec;
    }
}
