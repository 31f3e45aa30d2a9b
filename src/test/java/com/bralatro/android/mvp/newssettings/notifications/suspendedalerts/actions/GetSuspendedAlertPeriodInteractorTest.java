/*
 * Checks the suspended-alert period the interactor emits: its first date is the start given, and
 * its last date is a month after the start or the later end date. It also checks that a missing
 * start date arrives as an error on the stream.
 */
package com.bralatro.android.mvp.newssettings.notifications.suspendedalerts.actions;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.threeten.bp.LocalDate;

public class GetSuspendedAlertPeriodInteractorTest {

    /**
     * Sets both dates on a new interactor, runs call() and blocks for its first emitted period, so
     * each assertion sees a finished result.
     */
    private SuspendedAlertPeriod period(LocalDate start, LocalDate end) {
        return new GetSuspendedAlertPeriodInteractor().dateToStart(start).dateToEnd(end).call().blockingFirst();
    }

    @Test
    public void periodLastsAtLeastAMonthAndKeepsALaterEnd() {
        // Start 1 March, end 10 March: one month after the start is 1 April, later than 10 March,
        // so 1 April is the maximum.
        SuspendedAlertPeriod shortOne = period(LocalDate.of(2026, 3, 1), LocalDate.of(2026, 3, 10));
        assertEquals(LocalDate.of(2026, 3, 1), shortOne.getMinDate());
        assertEquals(LocalDate.of(2026, 4, 1), shortOne.getMaxDate());

        // plusMonths clamps to the month's end
        assertEquals(LocalDate.of(2026, 2, 28), period(LocalDate.of(2026, 1, 31), LocalDate.of(2026, 2, 1)).getMaxDate());

        // The end, 30 June, lies past 1 April, so it is kept as the maximum.
        assertEquals(LocalDate.of(2026, 6, 30), period(LocalDate.of(2026, 3, 1), LocalDate.of(2026, 6, 30)).getMaxDate());
    }

    @Test
    public void missingDateReachesTheSubscriberAsAnError() {
        // Only the end is set, yet call() does not throw: the NullPointerException is delivered to
        // the test subscriber as the stream's error.
        new GetSuspendedAlertPeriodInteractor().dateToEnd(LocalDate.of(2026, 3, 10)).call()
                .test()
                .assertError(NullPointerException.class);
    }
}
