/*
 * Dagger Factory that builds TaxSettingsPresenter objects from four Providers: the account
 * settings model, the main-thread scheduler, the retry handler factory and the account state
 * provider. get passes the stored providers to provideInstance, which calls each provider's get
 * once and hands the results to the presenter constructor in that fixed order. create wraps
 * providers in a new factory, while newTaxSettingsPresenter skips providers and takes values that
 * are already built.
 */
package com.bralatro.android.newsettings.accountdetails;

import com.bralatro.account.balance.usecase.IAccountStateProvider;
import com.bralatro.android.model.AccountSettingsModel;
import com.bralatro.rx.IMainThreadScheduler;
import com.bralatro.rx.retry.IRetryHandlerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaxSettingsPresenter_Factory implements Factory<TaxSettingsPresenter> {
  private final Provider<AccountSettingsModel> accountSettingsModelProvider;

  private final Provider<IMainThreadScheduler> mainThreadSchedulerProvider;

  private final Provider<IRetryHandlerFactory> retryHandlerFactoryProvider;

  private final Provider<IAccountStateProvider> accountStateProvider;

  public TaxSettingsPresenter_Factory(
      Provider<AccountSettingsModel> accountSettingsModelProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider,
      Provider<IAccountStateProvider> accountStateProvider) {
    this.accountSettingsModelProvider = accountSettingsModelProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.retryHandlerFactoryProvider = retryHandlerFactoryProvider;
    this.accountStateProvider = accountStateProvider;
  }

  @Override
  public TaxSettingsPresenter get() {
    return provideInstance(
        accountSettingsModelProvider,
        mainThreadSchedulerProvider,
        retryHandlerFactoryProvider,
        accountStateProvider);
  }

  public static TaxSettingsPresenter provideInstance(
      Provider<AccountSettingsModel> accountSettingsModelProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider,
      Provider<IAccountStateProvider> accountStateProvider) {
    // Java evaluates constructor arguments left to right, so the account settings model is
    // obtained first and the account state provider last.
    return new TaxSettingsPresenter(
        accountSettingsModelProvider.get(),
        mainThreadSchedulerProvider.get(),
        retryHandlerFactoryProvider.get(),
        accountStateProvider.get());
  }

  public static TaxSettingsPresenter_Factory create(
      Provider<AccountSettingsModel> accountSettingsModelProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider,
      Provider<IAccountStateProvider> accountStateProvider) {
    return new TaxSettingsPresenter_Factory(
        accountSettingsModelProvider,
        mainThreadSchedulerProvider,
        retryHandlerFactoryProvider,
        accountStateProvider);
  }

  public static TaxSettingsPresenter newTaxSettingsPresenter(
      AccountSettingsModel accountSettingsModel,
      IMainThreadScheduler mainThreadScheduler,
      IRetryHandlerFactory retryHandlerFactory,
      IAccountStateProvider accountStateProvider) {
    return new TaxSettingsPresenter(
        accountSettingsModel, mainThreadScheduler, retryHandlerFactory, accountStateProvider);
  }
}
