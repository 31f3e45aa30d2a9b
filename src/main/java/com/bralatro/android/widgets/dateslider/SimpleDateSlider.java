/*
 * Wraps an Android DatePicker in an AlertDialog that reports the chosen date to an
 * OnDateSetListener. The create overloads build the dialog and call setup, which copies and rounds
 * the initial time, builds the picker and attaches the OK and cancel buttons. While the user
 * scrolls, onDateChanged pulls the picker back inside the optional minTime and maxTime bounds
 * through setTime. OK sends the picked date at midnight; cancel puts the picker back on
 * mInitialTime and calls onDateCanceled.
 */
package com.bralatro.android.widgets.dateslider;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import com.bralatro.android.model.StringLiterals;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class SimpleDateSlider extends AlertDialog implements DatePicker.OnDateChangedListener {

    //region Variables
    protected Calendar minTime;
    /**
     * Null for either bound means no limit on that side.
     */
    protected Calendar maxTime;
    /**
     * The date cancel returns to; setTime also replaces it, including when clamping to a bound.
     */
    protected Calendar mInitialTime;
    protected DatePicker picker;
    protected OnDateSetListener onDateSetListener;
    protected int minuteInterval;
    /**
     * Null means the shared CANCEL literal is used.
     */
    String cancelButtonText;
    //endregion

    //region Creation
    public static SimpleDateSlider create(Context context, OnDateSetListener onDateSetListener, Calendar initialTime) {
        return create(context, onDateSetListener, initialTime, null, null, 1);
    }

    public static SimpleDateSlider create(Context context, OnDateSetListener onDateSetListener, Calendar initialTime, int minuteInterval) {
        return create(context, onDateSetListener, initialTime, null, null, minuteInterval);
    }

    public static SimpleDateSlider create(Context context, OnDateSetListener onDateSetListener, Calendar initialTime, Calendar minTime, Calendar maxTime) {
        return create(context, onDateSetListener, initialTime, minTime, maxTime, 1);
    }

    public static SimpleDateSlider create(Context context, OnDateSetListener onDateSetListener, Calendar initialTime, Calendar minTime, Calendar maxTime, int minuteInterval) {
        SimpleDateSlider slider = new SimpleDateSlider(context);
        slider.setup(onDateSetListener, initialTime, minTime, maxTime, minuteInterval);
        return slider;
    }

    /**
     * Creates and initializes the slider.
     * @param context The context
     * @param onDateSetListener How the parent is notified that the date is set.
     * @param year The initial year
     * @param month The initial month
     * @param day The initial day
     */
    public static SimpleDateSlider create(Context context,
                                          OnDateSetListener onDateSetListener,
                                          int year, int month, int day) {
        // Month is zero-based as in GregorianCalendar; setting minTime after create still takes
        // effect because onDateChanged reads the field on each change.
        Calendar c = new GregorianCalendar(year, month, day);
        SimpleDateSlider slider = create(context, onDateSetListener, c);

        // Keep the picker from going before this date
        slider.minTime = c;
        slider.mInitialTime = c;

        return slider;
    }

    protected SimpleDateSlider(Context context) {
        super(context);
    }

    void setup(OnDateSetListener onDateSetListener, Calendar initialTime, Calendar minTime, Calendar maxTime, int minuteInterval) {
        this.onDateSetListener = onDateSetListener;
        this.minTime = minTime;
        this.maxTime = maxTime;

        // Works on a new calendar so rounding never alters the caller's initialTime.
        Calendar initialTimeToUse = Calendar.getInstance(initialTime.getTimeZone());
        initialTimeToUse.setTimeInMillis(initialTime.getTimeInMillis());

        int fractionOfAnHour = 0;
        if (minuteInterval > 1) {
            int minute = initialTimeToUse.get(Calendar.MINUTE);
            // Rounds to the nearest interval: minute 37 with interval 15 gives 44 / 15 * 15 = 30,
            // a shift of -7; minute 38 gives 45, a shift of +7; 23:55 with interval 10 rounds to
            // 60, moving into the next day.
            int minuteToUse = minute + (minuteInterval / 2);
            minuteToUse = minuteToUse / minuteInterval * minuteInterval; // round minute
            fractionOfAnHour = minuteToUse - minute;

            // add diff to initialTime
            initialTimeToUse.add(Calendar.MINUTE, fractionOfAnHour);
        }

        mInitialTime = initialTimeToUse;
        this.minuteInterval = minuteInterval;

        // create picker
        picker = new DatePicker(getContext());
        // Only year, month and day reach the picker, so rounding shows only when it crosses
        // midnight.
        picker.init(mInitialTime.get(Calendar.YEAR), mInitialTime.get(Calendar.MONTH), mInitialTime.get(Calendar.DAY_OF_MONTH), this);

        setView(picker);

        // Buttons are attached after the picker exists, since their listeners read it when
        // clicked.
        updateCancelButton();
        updateOKButton();
    }

    public void setCancelButtonLabel(String label) {
        this.cancelButtonText = label;
        updateCancelButton();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    private void updateOKButton() {
        String okText = StringLiterals.instance.OK.toString();
        final SimpleDateSlider slider = this;

        // Replaces any earlier positive button; the date sent is built from the picker at
        // midnight.
        setButton(AlertDialog.BUTTON_POSITIVE, okText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (onDateSetListener != null) {
                    onDateSetListener.onDateSet(slider, new GregorianCalendar(picker.getYear(),
                            picker.getMonth(),
                            picker.getDayOfMonth()));
                }
            }
        });
    }

    private void updateCancelButton() {
        String cancelText = (this.cancelButtonText != null) ? this.cancelButtonText : StringLiterals.instance.CANCEL.toString();

        // Each call replaces the previous negative button, so a new label takes effect.
        setButton(AlertDialog.BUTTON_NEGATIVE, cancelText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // With no listener, cancel only closes the dialog and leaves the picker unchanged.
                if (onDateSetListener != null) {
                    setTime(mInitialTime);

                    onDateSetListener.onDateCanceled();
                }
            }
        });
    }

    public interface OnDateSetListener {
        void onDateCanceled();

        void onDateSet(SimpleDateSlider slider, Calendar calendar);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        Calendar c = new GregorianCalendar(year,month,day);

        // The picked date is at midnight, so a minTime later on the same day compares as earlier;
        // setTime then finds the same day and leaves the picker alone.
        if (minTime != null && c.compareTo(minTime) < 0) {
            setTime(minTime);
        }

        if (maxTime != null && c.compareTo(maxTime) > 0) {
            setTime(maxTime);
        }
    }

    public Calendar getTime() {
        return new GregorianCalendar(picker.getYear(),
                picker.getMonth(),
                picker.getDayOfMonth());
    }

    public void setTime(final Calendar c) {
        // Skips the update when the picker already shows that day.
        if (c.get(Calendar.YEAR) != picker.getYear()
                || c.get(Calendar.MONTH) != picker.getMonth()
                || c.get(Calendar.DAY_OF_MONTH) != picker.getDayOfMonth()) {

            this.mInitialTime = c;
            this.picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        }
    }
    //endregion
}
