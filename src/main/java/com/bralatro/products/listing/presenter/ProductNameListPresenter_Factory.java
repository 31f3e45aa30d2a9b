/*
 * Builds ProductNameListPresenter instances for Dagger from three providers: product details,
 * main-thread scheduler and retry handler factory. The constructor and create() only store the
 * providers. get() passes them to provideInstance(), which resolves each one and calls the
 * presenter constructor, producing a new presenter per call. newProductNameListPresenter() builds
 * from dependencies the caller already holds, skipping the providers.
 */
package com.bralatro.products.listing.presenter;

import com.bralatro.product.details.usecase.IProductDetailsProvider;
import com.bralatro.rx.IMainThreadScheduler;
import com.bralatro.rx.retry.IRetryHandlerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductNameListPresenter_Factory implements Factory<ProductNameListPresenter> {
  private final Provider<IProductDetailsProvider> productDetailsProviderProvider;

  private final Provider<IMainThreadScheduler> mainThreadSchedulerProvider;

  private final Provider<IRetryHandlerFactory> retryHandlerFactoryProvider;

  /**
   * Providers are stored unchecked and unresolved, so a null provider only shows up when get()
   * runs.
   */
  public ProductNameListPresenter_Factory(
      Provider<IProductDetailsProvider> productDetailsProviderProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    this.productDetailsProviderProvider = productDetailsProviderProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.retryHandlerFactoryProvider = retryHandlerFactoryProvider;
  }

  @Override
  public ProductNameListPresenter get() {
    return provideInstance(
        productDetailsProviderProvider, mainThreadSchedulerProvider, retryHandlerFactoryProvider);
  }

  public static ProductNameListPresenter provideInstance(
      Provider<IProductDetailsProvider> productDetailsProviderProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    // Argument order is product details, scheduler, retry handler factory, matching the presenter
    // constructor. This differs from ProductInformationPresenter, where the retry factory comes
    // before the scheduler.
    return new ProductNameListPresenter(
        productDetailsProviderProvider.get(),
        mainThreadSchedulerProvider.get(),
        retryHandlerFactoryProvider.get());
  }

  public static ProductNameListPresenter_Factory create(
      Provider<IProductDetailsProvider> productDetailsProviderProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    return new ProductNameListPresenter_Factory(
        productDetailsProviderProvider, mainThreadSchedulerProvider, retryHandlerFactoryProvider);
  }

  public static ProductNameListPresenter newProductNameListPresenter(
      IProductDetailsProvider productDetailsProvider,
      IMainThreadScheduler mainThreadScheduler,
      IRetryHandlerFactory retryHandlerFactory) {
    return new ProductNameListPresenter(
        productDetailsProvider, mainThreadScheduler, retryHandlerFactory);
  }
}
