/*
 * Holds the start and end date-times of a suspension range and stages edits in temporary fields
 * until a finished call commits them and tells the listener. The getters return the staged value
 * when one exists. Committing a new start shifts the end so the range keeps the day count measured
 * at the last end edit.
 */
package com.bralatro.android.newsettings.notifications;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.temporal.ChronoUnit;

public class TimeRangeTracker {

    public interface TimeRangeChangeListener {
        void onStartDateChangeFinished(LocalDateTime date);

        void onEndDateChangeFinished(LocalDateTime date);
    }

    private final TimeRangeChangeListener timeRangeChangeListener;

    /**
     * Whole days from the committed start to the last staged end, set only by setEndDateStamp; 0
     * until then.
     */
    private int suspensionPeriod;
    private LocalDateTime startDateStamp;
    private LocalDateTime endDateStamp;
    private LocalDateTime startDateStampTemp;
    private LocalDateTime endDateStampTemp;

    public TimeRangeTracker(TimeRangeChangeListener timeRangeChangeListener, LocalDateTime startDateStamp, LocalDateTime endDateStamp) {
        this.timeRangeChangeListener = timeRangeChangeListener;
        this.startDateStamp = startDateStamp;
        this.endDateStamp = endDateStamp;
    }

    /**
     * With updateUI true the value stays staged so the UI can keep editing; false commits it at
     * once through endDateSettingsFinished.
     */
    public void setEndDateStamp(LocalDateTime endDateStampTemp, boolean updateUI) {
        if (endDateStampTemp == null) {
            return;
        }
        this.endDateStampTemp = endDateStampTemp;
        updateSuspensionPeriod();
        if (!updateUI) {
            endDateSettingsFinished();
        }
    }

    public void setStartDateStamp(LocalDateTime startDateStampTemp, boolean updateUI) {
        if (startDateStampTemp == null) {
            return;
        }
        this.startDateStampTemp = startDateStampTemp;
        if (!updateUI) {
            startDateSettingsFinished();
        }
    }

    private void updateSuspensionPeriod() {
        // Counts complete 24-hour days, so a range from day 1 at 10:00 to day 4 at 09:00 gives 2.
        suspensionPeriod = (int) ChronoUnit.DAYS.between(startDateStamp, endDateStampTemp);
    }

    public void startDateSettingsFinished() {
        if (startDateStampTemp == null) {
            return;
        }
        if (!startDateStampTemp.equals(startDateStamp)) {
            addSuspension();
            startDateStamp = startDateStampTemp;
            timeRangeChangeListener.onStartDateChangeFinished(startDateStamp);
        }
        // Cleared even when unchanged, so the getters fall back to the committed value.
        startDateStampTemp = null;
    }

    private void addSuspension() {
        // Moves the end to the new start's date plus suspensionPeriod days and keeps the old end's
        // time. For example, a period of 3, an end time of 18:00 and a new start on day 10 give
        // day 13 at 18:00. No end-change callback fires for this shift.
        endDateStamp = startDateStampTemp.toLocalDate().plusDays(suspensionPeriod).atTime(endDateStamp.toLocalTime());
    }

    public void endDateSettingsFinished() {
        if (endDateStampTemp == null) {
            return;
        }
        if (!endDateStampTemp.equals(endDateStamp)) {
            endDateStamp = endDateStampTemp;
            timeRangeChangeListener.onEndDateChangeFinished(endDateStamp);
        }
        endDateStampTemp = null;
    }

    public LocalDateTime getEndDateStamp() {
        return endDateStampTemp != null ? endDateStampTemp : endDateStamp;
    }

    public LocalDateTime getStartDateStamp() {
        return startDateStampTemp != null ? startDateStampTemp : startDateStamp;
    }
}
