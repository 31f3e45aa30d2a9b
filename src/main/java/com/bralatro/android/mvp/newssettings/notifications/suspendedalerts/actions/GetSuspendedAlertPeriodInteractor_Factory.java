/*
 * Dagger factory for GetSuspendedAlertPeriodInteractor, whose injectable constructor takes no
 * arguments. create returns one shared, stateless factory instance. get and both static helpers
 * build a new interactor on every call, so each caller gets its own start and end dates.
 */
package com.bralatro.android.mvp.newssettings.notifications.suspendedalerts.actions;

import dagger.internal.Factory;

public final class GetSuspendedAlertPeriodInteractor_Factory implements Factory<GetSuspendedAlertPeriodInteractor> {
    private static final GetSuspendedAlertPeriodInteractor_Factory INSTANCE = new GetSuspendedAlertPeriodInteractor_Factory();

    @Override
    public GetSuspendedAlertPeriodInteractor get() {
        return provideInstance();
    }

    public static GetSuspendedAlertPeriodInteractor provideInstance() {
        return new GetSuspendedAlertPeriodInteractor();
    }

    public static GetSuspendedAlertPeriodInteractor_Factory create() {
        return INSTANCE;
    }

    public static GetSuspendedAlertPeriodInteractor newGetSuspendedAlertPeriodInteractor() {
        return new GetSuspendedAlertPeriodInteractor();
    }
}
