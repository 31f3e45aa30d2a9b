/*
 * Supplies ProductSelectionPresenter instances from four providers: search, product details,
 * main-thread scheduler and retry handler factory. get delegates to provideInstance, which
 * resolves every provider on each call and passes the results to the constructor in that order, so
 * a new presenter is built every time. create wraps providers for use inside a component, while
 * newProductSelectionPresenter accepts dependencies that are already resolved.
 */
package com.bralatro.products.search.presenter;

import com.bralatro.product.details.usecase.IProductDetailsProvider;
import com.bralatro.product.search.IProductSearchProvider;
import com.bralatro.rx.IMainThreadScheduler;
import com.bralatro.rx.retry.IRetryHandlerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductSelectionPresenter_Factory implements Factory<ProductSelectionPresenter> {
  private final Provider<IProductSearchProvider> productSearchProvider;

  private final Provider<IProductDetailsProvider> productDetailsProvider;

  private final Provider<IMainThreadScheduler> mainThreadSchedulerProvider;

  private final Provider<IRetryHandlerFactory> retryHandlerFactoryProvider;

  public ProductSelectionPresenter_Factory(Provider<IProductSearchProvider> productSearchProvider,
      Provider<IProductDetailsProvider> productDetailsProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    this.productSearchProvider = productSearchProvider;
    this.productDetailsProvider = productDetailsProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.retryHandlerFactoryProvider = retryHandlerFactoryProvider;
  }

  @Override
  public ProductSelectionPresenter get() {
    // The providers are read on every call, so whether this presenter shares its dependencies with
    // other objects depends on whether those providers cache.
    return provideInstance(productSearchProvider, productDetailsProvider, mainThreadSchedulerProvider, retryHandlerFactoryProvider);
  }

  public static ProductSelectionPresenter provideInstance(
      Provider<IProductSearchProvider> productSearchProvider,
      Provider<IProductDetailsProvider> productDetailsProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    // The argument order follows the presenter constructor: search, details, scheduler, retry. The
    // four types all differ, so a swap shows up as a compile error rather than a silent mix-up.
    return new ProductSelectionPresenter(productSearchProvider.get(), productDetailsProvider.get(), mainThreadSchedulerProvider.get(), retryHandlerFactoryProvider.get());
  }

  public static ProductSelectionPresenter_Factory create(
      Provider<IProductSearchProvider> productSearchProvider,
      Provider<IProductDetailsProvider> productDetailsProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    return new ProductSelectionPresenter_Factory(productSearchProvider, productDetailsProvider, mainThreadSchedulerProvider, retryHandlerFactoryProvider);
  }

  public static ProductSelectionPresenter newProductSelectionPresenter(
      IProductSearchProvider productSearchProvider, IProductDetailsProvider productDetailsProvider,
      IMainThreadScheduler mainThreadScheduler, IRetryHandlerFactory retryHandlerFactory) {
    // Builds the presenter the same way as provideInstance but with no provider lookups, for
    // callers that already hold all four dependencies.
    return new ProductSelectionPresenter(productSearchProvider, productDetailsProvider, mainThreadScheduler, retryHandlerFactory);
  }
}
