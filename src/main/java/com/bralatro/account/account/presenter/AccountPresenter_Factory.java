/*
 * Builds AccountPresenter objects for Dagger from four providers: positions, pending orders, a
 * main-thread scheduler and a retry handler factory. create() only stores the providers, and
 * nothing is resolved until get() is called. get() passes them to provideInstance(), which asks
 * each provider once and hands the results to the constructor in that fixed order.
 * newAccountPresenter() skips the providers and takes dependencies that are already resolved.
 */
package com.bralatro.account.account.presenter;

import com.bralatro.rx.IMainThreadScheduler;
import com.bralatro.rx.retry.IRetryHandlerFactory;
import com.bralatro.trading.usecase.PendingOrdersProvider;
import com.bralatro.trading.usecase.PositionsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountPresenter_Factory implements Factory<AccountPresenter> {
  private final Provider<PositionsProvider> positionsProvider;

  private final Provider<PendingOrdersProvider> pendingOrdersProvider;

  private final Provider<IMainThreadScheduler> mainThreadScheduler;

  private final Provider<IRetryHandlerFactory> retryHandlerFactory;

  public AccountPresenter_Factory(
      Provider<PositionsProvider> positionsProvider,
      Provider<PendingOrdersProvider> pendingOrdersProvider,
      Provider<IMainThreadScheduler> mainThreadScheduler,
      Provider<IRetryHandlerFactory> retryHandlerFactory) {
    // The providers are kept, not resolved, so the factory can be built before its dependencies
    // exist.
    this.positionsProvider = positionsProvider;
    this.pendingOrdersProvider = pendingOrdersProvider;
    this.mainThreadScheduler = mainThreadScheduler;
    this.retryHandlerFactory = retryHandlerFactory;
  }

  @Override
  public AccountPresenter get() {
    return provideInstance(
        positionsProvider, pendingOrdersProvider, mainThreadScheduler, retryHandlerFactory);
  }

  /**
   * Each call asks every provider again. Whether two presenters share a dependency therefore
   * depends on how that provider is bound, not on this factory.
   */
  public static AccountPresenter provideInstance(
      Provider<PositionsProvider> positionsProvider,
      Provider<PendingOrdersProvider> pendingOrdersProvider,
      Provider<IMainThreadScheduler> mainThreadScheduler,
      Provider<IRetryHandlerFactory> retryHandlerFactory) {
    return new AccountPresenter(
        positionsProvider.get(),
        pendingOrdersProvider.get(),
        mainThreadScheduler.get(),
        retryHandlerFactory.get());
  }

  public static AccountPresenter_Factory create(
      Provider<PositionsProvider> positionsProvider,
      Provider<PendingOrdersProvider> pendingOrdersProvider,
      Provider<IMainThreadScheduler> mainThreadScheduler,
      Provider<IRetryHandlerFactory> retryHandlerFactory) {
    return new AccountPresenter_Factory(
        positionsProvider, pendingOrdersProvider, mainThreadScheduler, retryHandlerFactory);
  }

  /**
   * Bypasses all Provider lookups. The argument order mirrors the constructor, so reordering the
   * constructor's parameters means updating this call as well.
   */
  public static AccountPresenter newAccountPresenter(
      PositionsProvider positionsProvider,
      PendingOrdersProvider pendingOrdersProvider,
      IMainThreadScheduler mainThreadScheduler,
      IRetryHandlerFactory retryHandlerFactory) {
    return new AccountPresenter(
        positionsProvider, pendingOrdersProvider, mainThreadScheduler, retryHandlerFactory);
  }
}
