/*
 * Builds SuspendedAlertsPresenter instances for the dependency graph from two providers, an
 * ISchedulerHelper and a GetSuspendedAlertPeriodInteractor. get() resolves both providers at call
 * time and passes the results to the presenter constructor, so every get() call yields a new
 * presenter. create() wraps existing providers in a factory, and newSuspendedAlertsPresenter()
 * skips the providers and takes instances that are already resolved.
 */
package com.bralatro.android.mvp.newssettings.notifications.suspendedalerts.fragments;

import com.bralatro.android.mvp.newssettings.notifications.suspendedalerts.actions.GetSuspendedAlertPeriodInteractor;
import com.bralatro.android.mvp.utils.schedulers.ISchedulerHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuspendedAlertsPresenter_Factory implements Factory<SuspendedAlertsPresenter> {
  private final Provider<ISchedulerHelper> schedulerProvider;

  private final Provider<GetSuspendedAlertPeriodInteractor> getSuspendedAlertPeriodInteractorProvider;

  public SuspendedAlertsPresenter_Factory(
      Provider<ISchedulerHelper> schedulerProvider,
      Provider<GetSuspendedAlertPeriodInteractor> getSuspendedAlertPeriodInteractorProvider) {
    this.schedulerProvider = schedulerProvider;
    this.getSuspendedAlertPeriodInteractorProvider = getSuspendedAlertPeriodInteractorProvider;
  }

  @Override
  public SuspendedAlertsPresenter get() {
    // The providers are read here on each call, not when the factory is built, so how often the
    // dependencies are shared depends only on the providers passed in.
    return provideInstance(schedulerProvider, getSuspendedAlertPeriodInteractorProvider);
  }

  public static SuspendedAlertsPresenter provideInstance(
      Provider<ISchedulerHelper> schedulerProvider,
      Provider<GetSuspendedAlertPeriodInteractor> getSuspendedAlertPeriodInteractorProvider) {
    // The scheduler helper is resolved before the interactor, in the order the constructor takes
    // them.
    return new SuspendedAlertsPresenter(
        schedulerProvider.get(), getSuspendedAlertPeriodInteractorProvider.get());
  }

  public static SuspendedAlertsPresenter_Factory create(
      Provider<ISchedulerHelper> schedulerProvider,
      Provider<GetSuspendedAlertPeriodInteractor> getSuspendedAlertPeriodInteractorProvider) {
    return new SuspendedAlertsPresenter_Factory(
        schedulerProvider, getSuspendedAlertPeriodInteractorProvider);
  }

  /**
   * Builds a presenter from ready instances with no provider lookup.
   */
  public static SuspendedAlertsPresenter newSuspendedAlertsPresenter(
      ISchedulerHelper schedulerHelper,
      GetSuspendedAlertPeriodInteractor getSuspendedAlertPeriodInteractor) {
    return new SuspendedAlertsPresenter(schedulerHelper, getSuspendedAlertPeriodInteractor);
  }
}
