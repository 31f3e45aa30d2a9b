/*
 * Builds PositionsPresenter instances for Dagger from providers of a PositionsProvider, product
 * details, the main-thread scheduler and the retry handler factory. Construction and create only
 * store the four providers. get delegates to provideInstance, which resolves each provider once
 * and passes the results positionally to the presenter constructor. Each get therefore creates a
 * fresh presenter, while newPositionsPresenter accepts dependencies that are already resolved.
 */
package com.bralatro.account.positions.presenter;

import com.bralatro.product.details.usecase.IProductDetailsProvider;
import com.bralatro.rx.IMainThreadScheduler;
import com.bralatro.rx.retry.IRetryHandlerFactory;
import com.bralatro.trading.usecase.PositionsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PositionsPresenter_Factory implements Factory<PositionsPresenter> {
  private final Provider<PositionsProvider> positionsProviderProvider;

  private final Provider<IProductDetailsProvider> productDetailsProviderProvider;

  private final Provider<IMainThreadScheduler> mainThreadSchedulerProvider;

  private final Provider<IRetryHandlerFactory> retryHandlerFactoryProvider;

  /**
   * The providers are kept as they are; a null one is not rejected here and would only throw a
   * NullPointerException from get.
   */
  public PositionsPresenter_Factory(
      Provider<PositionsProvider> positionsProviderProvider,
      Provider<IProductDetailsProvider> productDetailsProviderProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    this.positionsProviderProvider = positionsProviderProvider;
    this.productDetailsProviderProvider = productDetailsProviderProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.retryHandlerFactoryProvider = retryHandlerFactoryProvider;
  }

  /**
   * Returns a new presenter on every call, and no result is remembered between calls.
   */
  @Override
  public PositionsPresenter get() {
    return provideInstance(
        positionsProviderProvider,
        productDetailsProviderProvider,
        mainThreadSchedulerProvider,
        retryHandlerFactoryProvider);
  }

  /**
   * Static, so callers holding providers can build a presenter without creating a factory. The
   * providers are resolved in the same order as the constructor parameters.
   */
  public static PositionsPresenter provideInstance(
      Provider<PositionsProvider> positionsProviderProvider,
      Provider<IProductDetailsProvider> productDetailsProviderProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    return new PositionsPresenter(
        positionsProviderProvider.get(),
        productDetailsProviderProvider.get(),
        mainThreadSchedulerProvider.get(),
        retryHandlerFactoryProvider.get());
  }

  public static PositionsPresenter_Factory create(
      Provider<PositionsProvider> positionsProviderProvider,
      Provider<IProductDetailsProvider> productDetailsProviderProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    return new PositionsPresenter_Factory(
        positionsProviderProvider,
        productDetailsProviderProvider,
        mainThreadSchedulerProvider,
        retryHandlerFactoryProvider);
  }

  /**
   * Creates a presenter directly from resolved values, with no provider involved.
   */
  public static PositionsPresenter newPositionsPresenter(
      PositionsProvider positionsProvider,
      IProductDetailsProvider productDetailsProvider,
      IMainThreadScheduler mainThreadScheduler,
      IRetryHandlerFactory retryHandlerFactory) {
    return new PositionsPresenter(
        positionsProvider, productDetailsProvider, mainThreadScheduler, retryHandlerFactory);
  }
}
