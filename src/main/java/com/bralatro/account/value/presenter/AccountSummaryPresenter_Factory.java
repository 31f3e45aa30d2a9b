/*
 * Builds AccountSummaryPresenter instances for Dagger from four providers: account details,
 * account state, a main-thread scheduler and a retry-handler factory. get() forwards the stored
 * providers to the static provideInstance, which resolves each one and calls the presenter
 * constructor, so both paths wire the presenter the same way. create() is how a component obtains
 * a factory that holds providers. newAccountSummaryPresenter bypasses providers for callers that
 * already hold resolved dependencies.
 */
package com.bralatro.account.value.presenter;

import com.bralatro.account.balance.usecase.IAccountDetailsProvider;
import com.bralatro.account.balance.usecase.IAccountStateProvider;
import com.bralatro.rx.IMainThreadScheduler;
import com.bralatro.rx.retry.IRetryHandlerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountSummaryPresenter_Factory implements Factory<AccountSummaryPresenter> {
  /**
   * All four provider fields are set once in the constructor and never reassigned, so every get()
   * call draws from the same sources.
   */
  private final Provider<IAccountDetailsProvider> accountDetailsProvider;

  private final Provider<IAccountStateProvider> accountStateProvider;

  private final Provider<IMainThreadScheduler> mainThreadSchedulerProvider;

  private final Provider<IRetryHandlerFactory> retryHandlerFactoryProvider;

  public AccountSummaryPresenter_Factory(
      Provider<IAccountDetailsProvider> accountDetailsProvider,
      Provider<IAccountStateProvider> accountStateProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    this.accountDetailsProvider = accountDetailsProvider;
    this.accountStateProvider = accountStateProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.retryHandlerFactoryProvider = retryHandlerFactoryProvider;
  }

  @Override
  public AccountSummaryPresenter get() {
    // Each call resolves the providers again instead of caching a presenter, so whether callers
    // share dependency instances depends on how each provider is scoped.
    return provideInstance(accountDetailsProvider, accountStateProvider, mainThreadSchedulerProvider, retryHandlerFactoryProvider);
  }

  public static AccountSummaryPresenter provideInstance(
      Provider<IAccountDetailsProvider> accountDetailsProvider,
      Provider<IAccountStateProvider> accountStateProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    // Providers are resolved left to right in constructor-argument order, and one that throws
    // stops construction before the presenter exists.
    return new AccountSummaryPresenter(accountDetailsProvider.get(), accountStateProvider.get(), mainThreadSchedulerProvider.get(), retryHandlerFactoryProvider.get());
  }

  public static AccountSummaryPresenter_Factory create(
      Provider<IAccountDetailsProvider> accountDetailsProvider,
      Provider<IAccountStateProvider> accountStateProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    return new AccountSummaryPresenter_Factory(accountDetailsProvider, accountStateProvider, mainThreadSchedulerProvider, retryHandlerFactoryProvider);
  }

  public static AccountSummaryPresenter newAccountSummaryPresenter(
      IAccountDetailsProvider accountDetailsProvider, IAccountStateProvider accountStateProvider,
      IMainThreadScheduler mainThreadScheduler, IRetryHandlerFactory retryHandlerFactory) {
    return new AccountSummaryPresenter(accountDetailsProvider, accountStateProvider, mainThreadScheduler, retryHandlerFactory);
  }
}
