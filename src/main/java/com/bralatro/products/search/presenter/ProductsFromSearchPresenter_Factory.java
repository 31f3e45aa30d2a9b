/*
 * Supplies ProductsFromSearchPresenter instances from the same four kinds of dependency as the
 * selection presenter factory, in a different order: search, main-thread scheduler, retry handler
 * factory, then product details. get calls provideInstance, which resolves every provider again
 * and builds a new presenter each time. create wraps providers, and newProductsFromSearchPresenter
 * takes dependencies that are already resolved.
 */
package com.bralatro.products.search.presenter;

import com.bralatro.product.details.usecase.IProductDetailsProvider;
import com.bralatro.product.search.IProductSearchProvider;
import com.bralatro.rx.IMainThreadScheduler;
import com.bralatro.rx.retry.IRetryHandlerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductsFromSearchPresenter_Factory implements Factory<ProductsFromSearchPresenter> {
  private final Provider<IProductSearchProvider> productSearchProvider;

  private final Provider<IMainThreadScheduler> mainThreadSchedulerProvider;

  private final Provider<IRetryHandlerFactory> retryHandlerFactoryProvider;

  private final Provider<IProductDetailsProvider> productDetailsProvider;

  public ProductsFromSearchPresenter_Factory(Provider<IProductSearchProvider> productSearchProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider,
      Provider<IProductDetailsProvider> productDetailsProvider) {
    this.productSearchProvider = productSearchProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.retryHandlerFactoryProvider = retryHandlerFactoryProvider;
    this.productDetailsProvider = productDetailsProvider;
  }

  @Override
  public ProductsFromSearchPresenter get() {
    // No caching happens here, so each call yields a separate presenter. Keeping one presenter
    // across uses is up to whatever holds this factory.
    return provideInstance(productSearchProvider, mainThreadSchedulerProvider, retryHandlerFactoryProvider, productDetailsProvider);
  }

  public static ProductsFromSearchPresenter provideInstance(
      Provider<IProductSearchProvider> productSearchProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider,
      Provider<IProductDetailsProvider> productDetailsProvider) {
    // The order matches this presenter's constructor, which puts product details last, unlike
    // ProductSelectionPresenter. Because all four types differ, copying the other factory's order
    // would fail to compile rather than swap values.
    return new ProductsFromSearchPresenter(productSearchProvider.get(), mainThreadSchedulerProvider.get(), retryHandlerFactoryProvider.get(), productDetailsProvider.get());
  }

  public static ProductsFromSearchPresenter_Factory create(
      Provider<IProductSearchProvider> productSearchProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider,
      Provider<IProductDetailsProvider> productDetailsProvider) {
    return new ProductsFromSearchPresenter_Factory(productSearchProvider, mainThreadSchedulerProvider, retryHandlerFactoryProvider, productDetailsProvider);
  }

  public static ProductsFromSearchPresenter newProductsFromSearchPresenter(
      IProductSearchProvider productSearchProvider, IMainThreadScheduler mainThreadScheduler,
      IRetryHandlerFactory retryHandlerFactory, IProductDetailsProvider productDetailsProvider) {
    // Builds the presenter directly with no provider calls. The argument order must stay the same
    // as in provideInstance.
    return new ProductsFromSearchPresenter(productSearchProvider, mainThreadScheduler, retryHandlerFactory, productDetailsProvider);
  }
}
