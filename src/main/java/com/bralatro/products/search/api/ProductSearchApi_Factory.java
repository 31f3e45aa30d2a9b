/*
 * Builds ProductSearchApi objects from a single RequestHandler provider, resolving it on each get.
 * create wraps a provider, and newProductSearchApi skips the provider when a handler is already at
 * hand.
 */
package com.bralatro.products.search.api;

import com.bralatro.network.RequestHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductSearchApi_Factory implements Factory<ProductSearchApi> {
  private final Provider<RequestHandler> requestHandlerProvider;

  public ProductSearchApi_Factory(Provider<RequestHandler> requestHandlerProvider) {
    this.requestHandlerProvider = requestHandlerProvider;
  }

  @Override
  public ProductSearchApi get() {
    // Every call constructs a new ProductSearchApi. The search suggestions component wraps this
    // factory in DoubleCheck to keep a single one.
    return provideInstance(requestHandlerProvider);
  }

  public static ProductSearchApi provideInstance(Provider<RequestHandler> requestHandlerProvider) {
    return new ProductSearchApi(requestHandlerProvider.get());
  }

  public static ProductSearchApi_Factory create(Provider<RequestHandler> requestHandlerProvider) {
    return new ProductSearchApi_Factory(requestHandlerProvider);
  }

  public static ProductSearchApi newProductSearchApi(RequestHandler requestHandler) {
    return new ProductSearchApi(requestHandler);
  }
}
