/*
 * Builds OrdersPresenter objects for Dagger from providers of pending orders, product details, a
 * main-thread scheduler and a retry handler factory. get() delegates to provideInstance(), which
 * asks each provider once and passes the four results to the constructor. create() only wraps the
 * providers, and newOrdersPresenter() builds directly from instances that are already resolved.
 */
package com.bralatro.account.order.presenters;

import com.bralatro.product.details.usecase.IProductDetailsProvider;
import com.bralatro.rx.IMainThreadScheduler;
import com.bralatro.rx.retry.IRetryHandlerFactory;
import com.bralatro.trading.usecase.PendingOrdersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrdersPresenter_Factory implements Factory<OrdersPresenter> {
  private final Provider<PendingOrdersProvider> pendingOrdersProvider;

  private final Provider<IProductDetailsProvider> productDetailsProvider;

  private final Provider<IMainThreadScheduler> mainThreadScheduler;

  private final Provider<IRetryHandlerFactory> retryHandlerFactory;

  public OrdersPresenter_Factory(
      Provider<PendingOrdersProvider> pendingOrdersProvider,
      Provider<IProductDetailsProvider> productDetailsProvider,
      Provider<IMainThreadScheduler> mainThreadScheduler,
      Provider<IRetryHandlerFactory> retryHandlerFactory) {
    // These are assignments only; the providers stay unresolved until get() is called.
    this.pendingOrdersProvider = pendingOrdersProvider;
    this.productDetailsProvider = productDetailsProvider;
    this.mainThreadScheduler = mainThreadScheduler;
    this.retryHandlerFactory = retryHandlerFactory;
  }

  @Override
  public OrdersPresenter get() {
    return provideInstance(
        pendingOrdersProvider, productDetailsProvider, mainThreadScheduler, retryHandlerFactory);
  }

  /**
   * Java evaluates arguments left to right, so pending orders are resolved first and the retry
   * handler factory last. If an earlier provider throws, the later ones are never asked and no
   * presenter is made.
   */
  public static OrdersPresenter provideInstance(
      Provider<PendingOrdersProvider> pendingOrdersProvider,
      Provider<IProductDetailsProvider> productDetailsProvider,
      Provider<IMainThreadScheduler> mainThreadScheduler,
      Provider<IRetryHandlerFactory> retryHandlerFactory) {
    return new OrdersPresenter(
        pendingOrdersProvider.get(),
        productDetailsProvider.get(),
        mainThreadScheduler.get(),
        retryHandlerFactory.get());
  }

  /**
   * Returns a new factory on every call, because this factory holds four providers and cannot be
   * shared as one static instance.
   */
  public static OrdersPresenter_Factory create(
      Provider<PendingOrdersProvider> pendingOrdersProvider,
      Provider<IProductDetailsProvider> productDetailsProvider,
      Provider<IMainThreadScheduler> mainThreadScheduler,
      Provider<IRetryHandlerFactory> retryHandlerFactory) {
    return new OrdersPresenter_Factory(
        pendingOrdersProvider, productDetailsProvider, mainThreadScheduler, retryHandlerFactory);
  }

  /**
   * Takes ready dependencies and builds the presenter directly, without any providers.
   */
  public static OrdersPresenter newOrdersPresenter(
      PendingOrdersProvider pendingOrdersProvider,
      IProductDetailsProvider productDetailsProvider,
      IMainThreadScheduler mainThreadScheduler,
      IRetryHandlerFactory retryHandlerFactory) {
    return new OrdersPresenter(
        pendingOrdersProvider, productDetailsProvider, mainThreadScheduler, retryHandlerFactory);
  }
}
