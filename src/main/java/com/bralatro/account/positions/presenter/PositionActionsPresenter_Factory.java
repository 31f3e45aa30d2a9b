/*
 * Builds PositionActionsPresenter instances for Dagger from four providers: product details,
 * prices, the main-thread scheduler and the retry handler factory. The constructor and create only
 * store the providers, and nothing is resolved until get hands them to provideInstance. There each
 * provider is asked once, and the four results go to the presenter constructor in that order.
 * Nothing is cached here, so every get call yields a new presenter, while
 * newPositionActionsPresenter skips the providers and takes values already in hand.
 */
package com.bralatro.account.positions.presenter;

import com.bralatro.product.details.usecase.IProductDetailsProvider;
import com.bralatro.product.prices.usecase.IPricesProvider;
import com.bralatro.rx.IMainThreadScheduler;
import com.bralatro.rx.retry.IRetryHandlerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PositionActionsPresenter_Factory implements Factory<PositionActionsPresenter> {
  private final Provider<IProductDetailsProvider> productDetailsProviderProvider;

  private final Provider<IPricesProvider> pricesProviderProvider;

  private final Provider<IMainThreadScheduler> mainThreadSchedulerProvider;

  private final Provider<IRetryHandlerFactory> retryHandlerFactoryProvider;

  public PositionActionsPresenter_Factory(
      Provider<IProductDetailsProvider> productDetailsProviderProvider,
      Provider<IPricesProvider> pricesProviderProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    // The providers are stored unchecked, so a null one goes unnoticed here and only fails later
    // with a NullPointerException when get calls it.
    this.productDetailsProviderProvider = productDetailsProviderProvider;
    this.pricesProviderProvider = pricesProviderProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.retryHandlerFactoryProvider = retryHandlerFactoryProvider;
  }

  @Override
  public PositionActionsPresenter get() {
    return provideInstance(
        productDetailsProviderProvider,
        pricesProviderProvider,
        mainThreadSchedulerProvider,
        retryHandlerFactoryProvider);
  }

  /**
   * Calls each provider exactly once per invocation, in argument order. Whether two presenters
   * share a dependency depends entirely on those providers, since this method only forwards what
   * they return.
   */
  public static PositionActionsPresenter provideInstance(
      Provider<IProductDetailsProvider> productDetailsProviderProvider,
      Provider<IPricesProvider> pricesProviderProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    return new PositionActionsPresenter(
        productDetailsProviderProvider.get(),
        pricesProviderProvider.get(),
        mainThreadSchedulerProvider.get(),
        retryHandlerFactoryProvider.get());
  }

  public static PositionActionsPresenter_Factory create(
      Provider<IProductDetailsProvider> productDetailsProviderProvider,
      Provider<IPricesProvider> pricesProviderProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    return new PositionActionsPresenter_Factory(
        productDetailsProviderProvider,
        pricesProviderProvider,
        mainThreadSchedulerProvider,
        retryHandlerFactoryProvider);
  }

  /**
   * Builds a presenter from dependencies the caller already holds, with no provider lookup at all.
   */
  public static PositionActionsPresenter newPositionActionsPresenter(
      IProductDetailsProvider productDetailsProvider,
      IPricesProvider pricesProvider,
      IMainThreadScheduler mainThreadScheduler,
      IRetryHandlerFactory retryHandlerFactory) {
    return new PositionActionsPresenter(
        productDetailsProvider, pricesProvider, mainThreadScheduler, retryHandlerFactory);
  }
}
