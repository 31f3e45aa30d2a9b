/*
 * Produces PricesProvider instances around an IPricesApi, with get() resolving the API through the
 * held Provider and newPricesProvider() accepting one directly.
 */
package com.bralatro.product.prices.usecase;

import com.bralatro.product.api.IPricesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PricesProvider_Factory implements Factory<PricesProvider> {
  private final Provider<IPricesApi> apiProvider;

  public PricesProvider_Factory(Provider<IPricesApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PricesProvider get() {
    return provideInstance(apiProvider);
  }

  public static PricesProvider provideInstance(Provider<IPricesApi> apiProvider) {
    // A fresh PricesProvider is built on every call; only the API object may be shared, depending
    // on the Provider.
    return new PricesProvider(apiProvider.get());
  }

  public static PricesProvider_Factory create(Provider<IPricesApi> apiProvider) {
    return new PricesProvider_Factory(apiProvider);
  }

  public static PricesProvider newPricesProvider(IPricesApi api) {
    return new PricesProvider(api);
  }
}
