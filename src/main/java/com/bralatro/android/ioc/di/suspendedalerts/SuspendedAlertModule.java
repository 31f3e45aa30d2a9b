/*
 * Tells Dagger how to build a SuspendedAlertsPresenter from a scheduler helper and the suspended
 * alert period interactor.
 */
package com.bralatro.android.ioc.di.suspendedalerts;

import com.bralatro.android.ioc.di.scopes.ActivityScope;
import com.bralatro.android.mvp.newssettings.notifications.suspendedalerts.actions.GetSuspendedAlertPeriodInteractor;
import com.bralatro.android.mvp.newssettings.notifications.suspendedalerts.fragments.SuspendedAlertsPresenter;
import com.bralatro.android.mvp.utils.schedulers.ISchedulerHelper;

import dagger.Provides;

@dagger.Module
public class SuspendedAlertModule {
    /**
     * ActivityScope ties the presenter to the component, so within one SuspendedAlertComponent
     * this method runs at most once and its result is shared.
     */
    @Provides
    @ActivityScope
    public SuspendedAlertsPresenter provideSuspendedAlertPresenter(
            ISchedulerHelper schedulerHelper,
            GetSuspendedAlertPeriodInteractor getSuspendedAlertPeriodInteractor
    ) {
        return new SuspendedAlertsPresenter(schedulerHelper, getSuspendedAlertPeriodInteractor);
    }
}
