package com.bralatro.android.mvp.newssettings.notifications.suspendedalerts.actions;

import org.threeten.bp.LocalDate;

/**
 * The days a suspension of alerts may be chosen from: the first and the last selectable date.
 */
public class SuspendedAlertPeriod {
    private final LocalDate minDate;
    private final LocalDate maxDate;

    public SuspendedAlertPeriod(LocalDate minDate, LocalDate maxDate) {
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    public LocalDate getMinDate() {
        return minDate;
    }

    public LocalDate getMaxDate() {
        return maxDate;
    }
}
