/*
 * Builds PricesApi objects from a RequestHandler and a StreamingHandler. get delegates to
 * provideInstance, which resolves both providers and passes the results to the constructor in that
 * order. newPricesApi takes handlers that are already resolved.
 */
package com.bralatro.products.prices.api;

import com.bralatro.network.RequestHandler;
import com.bralatro.network.StreamingHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PricesApi_Factory implements Factory<PricesApi> {
  private final Provider<RequestHandler> requestHandlerProvider;

  private final Provider<StreamingHandler> streamingHandlerProvider;

  public PricesApi_Factory(Provider<RequestHandler> requestHandlerProvider,
      Provider<StreamingHandler> streamingHandlerProvider) {
    this.requestHandlerProvider = requestHandlerProvider;
    this.streamingHandlerProvider = streamingHandlerProvider;
  }

  @Override
  public PricesApi get() {
    // Nothing is cached here, so each call builds a new PricesApi and asks both providers again.
    // Sharing one instance needs a caching wrapper around this factory.
    return provideInstance(requestHandlerProvider, streamingHandlerProvider);
  }

  public static PricesApi provideInstance(Provider<RequestHandler> requestHandlerProvider,
      Provider<StreamingHandler> streamingHandlerProvider) {
    return new PricesApi(requestHandlerProvider.get(), streamingHandlerProvider.get());
  }

  public static PricesApi_Factory create(Provider<RequestHandler> requestHandlerProvider,
      Provider<StreamingHandler> streamingHandlerProvider) {
    return new PricesApi_Factory(requestHandlerProvider, streamingHandlerProvider);
  }

  public static PricesApi newPricesApi(RequestHandler requestHandler,
      StreamingHandler streamingHandler) {
    return new PricesApi(requestHandler, streamingHandler);
  }
}
