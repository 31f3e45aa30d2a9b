/*
 * Builds DynamicTabPresenter objects from three dependencies: a product search provider, a
 * main-thread scheduler and a retry handler factory. get() forwards the held Providers to
 * provideInstance(), which resolves each one in declaration order and passes the values to the
 * constructor. create() stores Providers for repeated use, while newDynamicTabPresenter() accepts
 * ready instances.
 */
package com.bralatro.products.dynamictab.presenter;

import com.bralatro.product.search.IProductSearchProvider;
import com.bralatro.rx.IMainThreadScheduler;
import com.bralatro.rx.retry.IRetryHandlerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynamicTabPresenter_Factory implements Factory<DynamicTabPresenter> {
  private final Provider<IProductSearchProvider> searchProvider;

  private final Provider<IMainThreadScheduler> schedulerProvider;

  private final Provider<IRetryHandlerFactory> retryHandlerFactoryProvider;

  public DynamicTabPresenter_Factory(Provider<IProductSearchProvider> searchProvider,
      Provider<IMainThreadScheduler> schedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    this.searchProvider = searchProvider;
    this.schedulerProvider = schedulerProvider;
    this.retryHandlerFactoryProvider = retryHandlerFactoryProvider;
  }

  @Override
  public DynamicTabPresenter get() {
    return provideInstance(searchProvider, schedulerProvider, retryHandlerFactoryProvider);
  }

  public static DynamicTabPresenter provideInstance(
      Provider<IProductSearchProvider> searchProvider,
      Provider<IMainThreadScheduler> schedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    // Resolves search provider, then scheduler, then retry handler factory, creating a new
    // presenter on every call.
    return new DynamicTabPresenter(searchProvider.get(), schedulerProvider.get(), retryHandlerFactoryProvider.get());
  }

  public static DynamicTabPresenter_Factory create(
      Provider<IProductSearchProvider> searchProvider,
      Provider<IMainThreadScheduler> schedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    return new DynamicTabPresenter_Factory(searchProvider, schedulerProvider, retryHandlerFactoryProvider);
  }

  /**
   * Despite their names, the second and third parameters are plain instances, not Providers, and
   * are passed to the constructor unchanged.
   */
  public static DynamicTabPresenter newDynamicTabPresenter(IProductSearchProvider searchProvider,
      IMainThreadScheduler schedulerProvider, IRetryHandlerFactory retryHandlerFactoryProvider) {
    return new DynamicTabPresenter(searchProvider, schedulerProvider, retryHandlerFactoryProvider);
  }
}
