/*
 * Builds ProductInformationPresenter instances for Dagger from five providers: prices, product
 * details, PerformanceCalculator, retry handler factory and main-thread scheduler. The constructor
 * and create() keep the providers unresolved. get() hands them to provideInstance(), which
 * resolves each once and calls the presenter constructor, so every get() returns a new presenter.
 * newProductInformationPresenter() takes dependencies that are already resolved and builds the
 * presenter directly.
 */
package com.bralatro.products.info.presenter;

import com.bralatro.product.details.usecase.IProductDetailsProvider;
import com.bralatro.product.prices.usecase.IPricesProvider;
import com.bralatro.rx.IMainThreadScheduler;
import com.bralatro.rx.retry.IRetryHandlerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductInformationPresenter_Factory implements Factory<ProductInformationPresenter> {
  private final Provider<IPricesProvider> pricesProviderProvider;

  private final Provider<IProductDetailsProvider> productDetailsProviderProvider;

  /**
   * If this is backed by PerformanceCalculator_Factory, which creates a new calculator on every
   * call, each presenter gets its own calculator.
   */
  private final Provider<PerformanceCalculator> performanceCalculatorProvider;

  private final Provider<IRetryHandlerFactory> retryHandlerFactoryProvider;

  private final Provider<IMainThreadScheduler> mainThreadSchedulerProvider;

  /**
   * Providers are stored as given with no null checks, so a null provider fails with a
   * NullPointerException on the first get().
   */
  public ProductInformationPresenter_Factory(
      Provider<IPricesProvider> pricesProviderProvider,
      Provider<IProductDetailsProvider> productDetailsProviderProvider,
      Provider<PerformanceCalculator> performanceCalculatorProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider) {
    this.pricesProviderProvider = pricesProviderProvider;
    this.productDetailsProviderProvider = productDetailsProviderProvider;
    this.performanceCalculatorProvider = performanceCalculatorProvider;
    this.retryHandlerFactoryProvider = retryHandlerFactoryProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
  }

  @Override
  public ProductInformationPresenter get() {
    return provideInstance(
        pricesProviderProvider,
        productDetailsProviderProvider,
        performanceCalculatorProvider,
        retryHandlerFactoryProvider,
        mainThreadSchedulerProvider);
  }

  public static ProductInformationPresenter provideInstance(
      Provider<IPricesProvider> pricesProviderProvider,
      Provider<IProductDetailsProvider> productDetailsProviderProvider,
      Provider<PerformanceCalculator> performanceCalculatorProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider) {
    // Dependencies are resolved in constructor order. Here the retry handler factory comes before
    // the scheduler, the reverse of AddProductsToWatchlistPresenter, so keep each factory in step
    // with its own constructor when editing.
    return new ProductInformationPresenter(
        pricesProviderProvider.get(),
        productDetailsProviderProvider.get(),
        performanceCalculatorProvider.get(),
        retryHandlerFactoryProvider.get(),
        mainThreadSchedulerProvider.get());
  }

  public static ProductInformationPresenter_Factory create(
      Provider<IPricesProvider> pricesProviderProvider,
      Provider<IProductDetailsProvider> productDetailsProviderProvider,
      Provider<PerformanceCalculator> performanceCalculatorProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider) {
    return new ProductInformationPresenter_Factory(
        pricesProviderProvider,
        productDetailsProviderProvider,
        performanceCalculatorProvider,
        retryHandlerFactoryProvider,
        mainThreadSchedulerProvider);
  }

  public static ProductInformationPresenter newProductInformationPresenter(
      IPricesProvider pricesProvider,
      IProductDetailsProvider productDetailsProvider,
      PerformanceCalculator performanceCalculator,
      IRetryHandlerFactory retryHandlerFactory,
      IMainThreadScheduler mainThreadScheduler) {
    // Skips the providers, so no scoping applies, and the caller decides which instances are
    // shared.
    return new ProductInformationPresenter(
        pricesProvider,
        productDetailsProvider,
        performanceCalculator,
        retryHandlerFactory,
        mainThreadScheduler);
  }
}
