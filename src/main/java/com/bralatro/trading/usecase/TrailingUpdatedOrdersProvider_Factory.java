/*
 * Builds TrailingUpdatedOrdersProvider objects for Dagger from two providers, one for the concrete
 * OrdersProvider and one for IPricesProvider. get forwards both to provideInstance, which resolves
 * each provider in argument order and constructs a new instance on every call. create wraps two
 * providers in a factory, and newTrailingUpdatedOrdersProvider takes both dependencies already
 * resolved.
 */
package com.bralatro.trading.usecase;

import com.bralatro.product.prices.usecase.IPricesProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrailingUpdatedOrdersProvider_Factory implements Factory<TrailingUpdatedOrdersProvider> {
  private final Provider<OrdersProvider> ordersProvider;

  /**
   * Supplies the prices dependency, which becomes the second constructor argument.
   */
  private final Provider<IPricesProvider> pricesProvider2;

  public TrailingUpdatedOrdersProvider_Factory(Provider<OrdersProvider> ordersProvider,
      Provider<IPricesProvider> pricesProvider2) {
    this.ordersProvider = ordersProvider;
    this.pricesProvider2 = pricesProvider2;
  }

  @Override
  public TrailingUpdatedOrdersProvider get() {
    return provideInstance(ordersProvider, pricesProvider2);
  }

  public static TrailingUpdatedOrdersProvider provideInstance(Provider<OrdersProvider> ordersProvider,
      Provider<IPricesProvider> pricesProvider2) {
    return new TrailingUpdatedOrdersProvider(ordersProvider.get(), pricesProvider2.get());
  }

  public static TrailingUpdatedOrdersProvider_Factory create(Provider<OrdersProvider> ordersProvider,
      Provider<IPricesProvider> pricesProvider2) {
    return new TrailingUpdatedOrdersProvider_Factory(ordersProvider, pricesProvider2);
  }

  public static TrailingUpdatedOrdersProvider newTrailingUpdatedOrdersProvider(OrdersProvider ordersProvider,
      IPricesProvider pricesProvider) {
    return new TrailingUpdatedOrdersProvider(ordersProvider, pricesProvider);
  }
}
