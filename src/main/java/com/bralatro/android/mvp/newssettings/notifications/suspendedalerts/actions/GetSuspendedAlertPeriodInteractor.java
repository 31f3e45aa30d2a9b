/*
 * Works out the period for which news alerts stay suspended from a start date and an end date set
 * through chained setters. The end is moved forward when needed, so the period always lasts at
 * least one month from the start. call wraps this in an Observable that emits one period and then
 * completes, or reports any exception as an error.
 */
package com.bralatro.android.mvp.newssettings.notifications.suspendedalerts.actions;

import com.bralatro.android.ioc.di.scopes.ActivityScope;
import com.bralatro.android.mvp.base.Interactor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;

@ActivityScope
public class GetSuspendedAlertPeriodInteractor implements Interactor<SuspendedAlertPeriod> {
    /**
     * Minimum length of the period, in months, counted from the start date.
     */
    private static final int MAX_MONTH_INTERVAL = 1;

    private LocalDate dateToStart;
    private LocalDate dateToEnd;

    @Inject
    public GetSuspendedAlertPeriodInteractor() {
    }

    @Override
    public Observable<SuspendedAlertPeriod> call() {
        return createObservableToGetPeriod();
    }

    public GetSuspendedAlertPeriodInteractor dateToStart(LocalDate dateToStart) {
        this.dateToStart = dateToStart;
        return this;
    }

    public GetSuspendedAlertPeriodInteractor dateToEnd(LocalDate dateToEnd) {
        this.dateToEnd = dateToEnd;
        return this;
    }

    private Observable<SuspendedAlertPeriod> createObservableToGetPeriod() {
        // getPeriod runs only when the Observable is subscribed, so setter calls made after call()
        // but before subscribing still apply. An unset date fails there, and the failure reaches
        // subscribers through onError.
        return Observable.create(new ObservableOnSubscribe<SuspendedAlertPeriod>() {
            @Override
            public void subscribe(ObservableEmitter<SuspendedAlertPeriod> emitter) {
                try {
                    emitter.onNext(getPeriod());
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    private SuspendedAlertPeriod getPeriod() {
        LocalDate dateToStart = this.dateToStart;

        // Adding a month to the 10th gives the 10th of the next month. A start on the 31st gives
        // the last day of a shorter following month.
        LocalDate monthLimit = dateToStart.plusMonths(MAX_MONTH_INTERVAL);

        LocalDate dateToEnd = this.dateToEnd;

        // The period lasts at least until the month limit
        if (!dateToEnd.isAfter(monthLimit)) {
            dateToEnd = monthLimit;
        }

        return new SuspendedAlertPeriod(dateToStart, dateToEnd);
    }
}
