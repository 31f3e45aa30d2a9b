/*
 * Supplies a SuspendedAlertsPresenter to Dagger by calling SuspendedAlertModule with a scheduler
 * helper and a GetSuspendedAlertPeriodInteractor. DaggerSuspendedAlertComponent obtains it through
 * create, passing its module plus a scheduler provider and a DoubleCheck-wrapped interactor
 * provider, and then wraps this factory in DoubleCheck as well. get delegates to provideInstance,
 * which resolves both providers and passes them to proxyProvideSuspendedAlertPresenter. The
 * factory holds no result, so sharing one presenter relies on that outer wrapper.
 */
package com.bralatro.android.ioc.di.suspendedalerts;

import com.bralatro.android.mvp.newssettings.notifications.suspendedalerts.actions.GetSuspendedAlertPeriodInteractor;
import com.bralatro.android.mvp.newssettings.notifications.suspendedalerts.fragments.SuspendedAlertsPresenter;
import com.bralatro.android.mvp.utils.schedulers.ISchedulerHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SuspendedAlertModule_ProvideSuspendedAlertPresenterFactory implements Factory<SuspendedAlertsPresenter> {
  private final SuspendedAlertModule module;

  private final Provider<ISchedulerHelper> schedulerHelperProvider;

  private final Provider<GetSuspendedAlertPeriodInteractor> getSuspendedAlertPeriodInteractorProvider;

  public SuspendedAlertModule_ProvideSuspendedAlertPresenterFactory(
      SuspendedAlertModule module, Provider<ISchedulerHelper> schedulerHelperProvider,
      Provider<GetSuspendedAlertPeriodInteractor> getSuspendedAlertPeriodInteractorProvider) {
    this.module = module;
    this.schedulerHelperProvider = schedulerHelperProvider;
    this.getSuspendedAlertPeriodInteractorProvider = getSuspendedAlertPeriodInteractorProvider;
  }

  @Override
  public SuspendedAlertsPresenter get() {
    return provideInstance(module, schedulerHelperProvider, getSuspendedAlertPeriodInteractorProvider);
  }

  public static SuspendedAlertsPresenter provideInstance(
      SuspendedAlertModule module, Provider<ISchedulerHelper> schedulerHelperProvider,
      Provider<GetSuspendedAlertPeriodInteractor> getSuspendedAlertPeriodInteractorProvider) {
    // The scheduler helper is fetched before the interactor. With the component's scheduler
    // provider, a null helper throws here before the module runs.
    return proxyProvideSuspendedAlertPresenter(module, schedulerHelperProvider.get(), getSuspendedAlertPeriodInteractorProvider.get());
  }

  public static SuspendedAlertModule_ProvideSuspendedAlertPresenterFactory create(
      SuspendedAlertModule module, Provider<ISchedulerHelper> schedulerHelperProvider,
      Provider<GetSuspendedAlertPeriodInteractor> getSuspendedAlertPeriodInteractorProvider) {
    return new SuspendedAlertModule_ProvideSuspendedAlertPresenterFactory(module, schedulerHelperProvider, getSuspendedAlertPeriodInteractorProvider);
  }

  public static SuspendedAlertsPresenter proxyProvideSuspendedAlertPresenter(
      SuspendedAlertModule instance, ISchedulerHelper schedulerHelper,
      GetSuspendedAlertPeriodInteractor getSuspendedAlertPeriodInteractor) {
    // Rejects a null presenter from the module with a NullPointerException carrying this message,
    // because the provides method is not marked nullable.
    return Preconditions.checkNotNull(instance.provideSuspendedAlertPresenter(schedulerHelper, getSuspendedAlertPeriodInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
