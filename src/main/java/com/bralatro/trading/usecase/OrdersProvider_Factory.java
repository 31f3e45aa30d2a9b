/*
 * Creates OrdersProvider objects for Dagger from a provider of IOrdersApi. get delegates to
 * provideInstance, which resolves the API from the provider on every call and constructs a fresh
 * OrdersProvider. newOrdersProvider accepts an API that is already resolved.
 */
package com.bralatro.trading.usecase;

import com.bralatro.trading.api.IOrdersApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrdersProvider_Factory implements Factory<OrdersProvider> {
  private final Provider<IOrdersApi> ordersApiProvider;

  public OrdersProvider_Factory(Provider<IOrdersApi> ordersApiProvider) {
    this.ordersApiProvider = ordersApiProvider;
  }

  @Override
  public OrdersProvider get() {
    return provideInstance(ordersApiProvider);
  }

  public static OrdersProvider provideInstance(Provider<IOrdersApi> ordersApiProvider) {
    return new OrdersProvider(ordersApiProvider.get());
  }

  public static OrdersProvider_Factory create(Provider<IOrdersApi> ordersApiProvider) {
    return new OrdersProvider_Factory(ordersApiProvider);
  }

  public static OrdersProvider newOrdersProvider(IOrdersApi ordersApi) {
    return new OrdersProvider(ordersApi);
  }
}
