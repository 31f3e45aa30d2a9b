/*
 * Shows the current time as HH:MM or HH:MM:SS in an auto-resizing text view. Attaching to a window
 * starts a main-looper Handler that ticks about once a second, and detaching stops it. Each tick
 * reads the device time, shifts it by the model's server time difference into the shared calendar,
 * and redraws only when the second has changed. The seconds setters reset the last drawn second so
 * that the next update always redraws, and each redraw then notifies the tick listener.
 */
package com.bralatro.android.mvp.customhome.controls;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bralatro.android.R;
import com.bralatro.android.controls.AutoResizeHorizontallyTextView;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.util.ViewHelper;

import java.util.Calendar;
import java.util.Date;

/**
 * Clock using a TextView to display HH:MM:SS
 */
public class DigitalClockControl extends RelativeLayout {
    /**
     * Reused on every tick instead of allocating a new one, so callers of getCalendar see it
     * change under them.
     */
    Calendar calendar;

    private AutoResizeHorizontallyTextView textView;

    /**
     * Cleared on detach so that a tick already queued does not schedule another.
     */
    boolean             added = true;

    private Handler handler = null;

    private int         textColor = Color.BLACK;
    private boolean     showSeconds = true;
    private boolean     showSecondsOnSecondLine = false; //show seconds in additional line

    @Nullable
    private AppModel    model;

    public DigitalClockControl(final Context context) {
        super(context);
        init(context, null);
    }

    public DigitalClockControl(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DigitalClockControl(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(final Context context, final AttributeSet attrs) {
        calendar = Calendar.getInstance();

        inflate(context, R.layout.digital_clock_control_layout, this);

        textView = (AutoResizeHorizontallyTextView) findViewById(R.id.digital_clock_control_layout_text);
        // Copies this layout's own gravity to the inner text so the alignment follows the
        // container.
        textView.setGravity(getGravity());

        // Applies the default black, because setTextColor may never be called.
        updateTextColor();
    }

    public void setAppModel(@Nullable final AppModel model) {
        this.model = model;
    }

    public void setTextColor(final int textColor) {
        this.textColor = textColor;
        updateTextColor();
    }

    public void setShowSeconds(final boolean showSeconds) {
        if (this.showSeconds != showSeconds) {
            this.showSeconds = showSeconds;
            // Without this reset, updateText would skip the redraw if the second had not changed
            // since the last tick.
            this.lastDisplayedSecond = -1; //force to update the text field
            onUpdateTime();
        }
    }

    public void setShowSecondsOnSecondLine(final boolean showSecondsOnSecondLine) {
        if (this.showSecondsOnSecondLine != showSecondsOnSecondLine) {
            this.showSecondsOnSecondLine = showSecondsOnSecondLine;
            if (showSecondsOnSecondLine) {
                // Two lines are needed because the seconds are then joined with a newline instead
                // of a colon.
                textView.setMaxLines(2);
            } else {
                textView.setMaxLines(1);
            }
            this.lastDisplayedSecond = -1; //force to update the text field
            this.onUpdateTime();
        }
    }

    /**
     * The returned calendar is shared and updated every second
     * @return the calendar shared
     */
    @SuppressWarnings({"unused","WeakerAccess"})
    public Calendar getCalendar() {
        return calendar;
    }

    private Action1<DigitalClockControl> onTicketListener = null;

    @SuppressWarnings("unused")
    public void setOnTickListener(final Action1<DigitalClockControl> listener) {
        onTicketListener = listener;
    }

    private void updateTextColor() {
        if (textView != null) {
            textView.setTextColor(this.textColor);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        added = true;

        // Clears ticks from an earlier attach so that two chains never run on the same callback.
        if (handler != null) {
            handler.removeCallbacks(tickCallback);
        }
        handler = new Handler(getContext().getMainLooper());

        final long currentTime = new Date().getTime();
        // For example, a time ending in 250 ms gives 1000 - 250 + 10 = 760 ms, so the first tick
        // falls at 010 ms of the next second.
        final long delay = 1000 - (currentTime % 1000) + 10;
        handler.postDelayed(tickCallback, delay);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        added = false;

        if (handler != null) {
            handler.removeCallbacks(tickCallback);
        }
    }

    private Runnable tickCallback = new Runnable() {
        @Override
        public void run() {
            onUpdateTime();

            if (added) {
                handler.postDelayed(tickCallback, 1000);
            }
        }
    };

    private int lastDisplayedSecond = -1;

    private void onUpdateTime() {
        // Server offset in milliseconds, cast to int; with no model the device time is shown
        // unchanged.
        calendar.setTime(new Date());
        final long timeDifference = model != null ? model.getServerTimeDifference() : 0;
        calendar.add(Calendar.MILLISECOND, (int)timeDifference);

        updateText(calendar);
    }

    private void updateText(final Calendar date) {
        // Compares only the second field, so a change is detected only when the second itself
        // differs from the last one drawn.
        final int secondToBeDisplayed = date.get(Calendar.SECOND);
        if (secondToBeDisplayed == lastDisplayedSecond) {
            return; //no update needed
        }

        lastDisplayedSecond = secondToBeDisplayed;

        final int hourOfDay = date.get(Calendar.HOUR_OF_DAY);
        final int minute = date.get(Calendar.MINUTE);

        String formattedTime = "" + getZeroPrependedTimeUnit(hourOfDay);
        formattedTime += ":" + getZeroPrependedTimeUnit(minute);

        if (showSeconds) {
            formattedTime += (showSecondsOnSecondLine ? "\n" : ":") + getZeroPrependedTimeUnit(secondToBeDisplayed);
        }

        ViewHelper.setTextValue(textView, formattedTime);

        // The listener fires only after the text actually changes, not on every tick.
        notifyListener();
    }

    private void notifyListener() {
        if (onTicketListener != null) {
            onTicketListener.call(this);
        }
    }

    /**
     * Pads values below 10 to two digits: 7 gives "07", 12 gives "12".
     */
    public static String getZeroPrependedTimeUnit(int number) {
        return (number < 10 ? "0" : "") + String.valueOf(number);
    }
}
