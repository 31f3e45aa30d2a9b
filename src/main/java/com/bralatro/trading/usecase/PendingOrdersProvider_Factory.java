/*
 * Produces PendingOrdersProvider objects for Dagger, each built around an IOrdersProvider. The
 * held provider is queried anew in provideInstance whenever get runs, so every get returns a newly
 * constructed PendingOrdersProvider. create builds the factory from a provider, and
 * newPendingOrdersProvider constructs one from an orders provider the caller already has.
 */
package com.bralatro.trading.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PendingOrdersProvider_Factory implements Factory<PendingOrdersProvider> {
  private final Provider<IOrdersProvider> ordersProviderProvider;

  public PendingOrdersProvider_Factory(Provider<IOrdersProvider> ordersProviderProvider) {
    this.ordersProviderProvider = ordersProviderProvider;
  }

  @Override
  public PendingOrdersProvider get() {
    return provideInstance(ordersProviderProvider);
  }

  public static PendingOrdersProvider provideInstance(
      Provider<IOrdersProvider> ordersProviderProvider) {
    return new PendingOrdersProvider(ordersProviderProvider.get());
  }

  public static PendingOrdersProvider_Factory create(
      Provider<IOrdersProvider> ordersProviderProvider) {
    return new PendingOrdersProvider_Factory(ordersProviderProvider);
  }

  public static PendingOrdersProvider newPendingOrdersProvider(IOrdersProvider ordersProvider) {
    return new PendingOrdersProvider(ordersProvider);
  }
}
