/*
 * Fetches the allowed date period for the suspension date picker away from the main thread and
 * passes it to the attached view. attachView must be called before getDatePeriod, because the
 * result callback calls the view directly.
 */
package com.bralatro.android.mvp.newssettings.notifications.suspendedalerts.fragments;

import com.bralatro.android.mvp.newssettings.notifications.suspendedalerts.actions.GetSuspendedAlertPeriodInteractor;
import com.bralatro.android.mvp.newssettings.notifications.suspendedalerts.actions.SuspendedAlertPeriod;
import com.bralatro.android.mvp.utils.schedulers.ISchedulerHelper;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;

public class SuspendedAlertsPresenter {

    private final ISchedulerHelper scheduler;

    private final GetSuspendedAlertPeriodInteractor getSuspendedAlertPeriodInteractor;

    private SuspendedAlertView view;

    @Inject
    public SuspendedAlertsPresenter(ISchedulerHelper scheduler, GetSuspendedAlertPeriodInteractor getSuspendedAlertPeriodInteractor) {
        this.scheduler = scheduler;
        this.getSuspendedAlertPeriodInteractor = getSuspendedAlertPeriodInteractor;
    }

    void attachView(SuspendedAlertView view) {
        this.view = view;
    }

    /**
     * Configures the interactor with the lower reference date and the current date, runs it on the
     * computation scheduler and delivers the period on the main thread so the view can show a
     * dialog. The error consumer does nothing, so a failed lookup never reaches the view.
     */
    void getDatePeriod(LocalDate startDate, LocalDate endDate) {
        getSuspendedAlertPeriodInteractor.dateToStart(startDate).dateToEnd(endDate).call()
                .subscribeOn(scheduler.computationThread())
                .observeOn(scheduler.mainThread())
                .subscribe(period -> view.showDatePicker(period), error -> { });
    }
}
