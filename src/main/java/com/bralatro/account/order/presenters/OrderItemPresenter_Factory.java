/*
 * Builds OrderItemPresenter objects for Dagger from providers of product details, a main-thread
 * scheduler and a retry handler factory. The factory holds only providers. get() forwards them to
 * provideInstance(), which resolves each one once per presenter and passes the results to the
 * constructor in that order. newOrderItemPresenter() takes resolved instances instead.
 */
package com.bralatro.account.order.presenters;

import com.bralatro.product.details.usecase.IProductDetailsProvider;
import com.bralatro.rx.IMainThreadScheduler;
import com.bralatro.rx.retry.IRetryHandlerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderItemPresenter_Factory implements Factory<OrderItemPresenter> {
  private final Provider<IProductDetailsProvider> productDetailsProvider;

  private final Provider<IMainThreadScheduler> mainThreadScheduler;

  private final Provider<IRetryHandlerFactory> retryHandlerFactory;

  public OrderItemPresenter_Factory(
      Provider<IProductDetailsProvider> productDetailsProvider,
      Provider<IMainThreadScheduler> mainThreadScheduler,
      Provider<IRetryHandlerFactory> retryHandlerFactory) {
    // No provider is called here, so building the factory resolves nothing from the dependency
    // graph.
    this.productDetailsProvider = productDetailsProvider;
    this.mainThreadScheduler = mainThreadScheduler;
    this.retryHandlerFactory = retryHandlerFactory;
  }

  @Override
  public OrderItemPresenter get() {
    return provideInstance(productDetailsProvider, mainThreadScheduler, retryHandlerFactory);
  }

  /**
   * A new presenter is made on every call. Each of the three dependencies is new or shared only as
   * its own binding decides.
   */
  public static OrderItemPresenter provideInstance(
      Provider<IProductDetailsProvider> productDetailsProvider,
      Provider<IMainThreadScheduler> mainThreadScheduler,
      Provider<IRetryHandlerFactory> retryHandlerFactory) {
    return new OrderItemPresenter(
        productDetailsProvider.get(), mainThreadScheduler.get(), retryHandlerFactory.get());
  }

  public static OrderItemPresenter_Factory create(
      Provider<IProductDetailsProvider> productDetailsProvider,
      Provider<IMainThreadScheduler> mainThreadScheduler,
      Provider<IRetryHandlerFactory> retryHandlerFactory) {
    return new OrderItemPresenter_Factory(
        productDetailsProvider, mainThreadScheduler, retryHandlerFactory);
  }

  /**
   * Makes the same constructor call, but with no providers involved.
   */
  public static OrderItemPresenter newOrderItemPresenter(
      IProductDetailsProvider productDetailsProvider,
      IMainThreadScheduler mainThreadScheduler,
      IRetryHandlerFactory retryHandlerFactory) {
    return new OrderItemPresenter(productDetailsProvider, mainThreadScheduler, retryHandlerFactory);
  }
}
