/*
 * Produces PositionsProvider objects for Dagger from an IOrdersProvider source. Calling get runs
 * provideInstance, which takes the orders provider from the held Provider and constructs a new
 * PositionsProvider each time. create returns a factory around a given Provider, and
 * newPositionsProvider builds one directly from a resolved orders provider.
 */
package com.bralatro.trading.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PositionsProvider_Factory implements Factory<PositionsProvider> {
  private final Provider<IOrdersProvider> ordersProviderProvider;

  public PositionsProvider_Factory(Provider<IOrdersProvider> ordersProviderProvider) {
    this.ordersProviderProvider = ordersProviderProvider;
  }

  @Override
  public PositionsProvider get() {
    return provideInstance(ordersProviderProvider);
  }

  public static PositionsProvider provideInstance(
      Provider<IOrdersProvider> ordersProviderProvider) {
    return new PositionsProvider(ordersProviderProvider.get());
  }

  public static PositionsProvider_Factory create(
      Provider<IOrdersProvider> ordersProviderProvider) {
    return new PositionsProvider_Factory(ordersProviderProvider);
  }

  public static PositionsProvider newPositionsProvider(IOrdersProvider ordersProvider) {
    return new PositionsProvider(ordersProvider);
  }
}
