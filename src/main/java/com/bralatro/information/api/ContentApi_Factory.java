/*
 * A Dagger factory that builds ContentApi from Providers of a RequestHandler and a
 * StreamingHandler. get() delegates to the static provideInstance. provideInstance resolves each
 * Provider once per call and passes both to the ContentApi constructor. create() wraps the
 * Providers in a factory. newContentApi serves callers that already hold both handlers.
 */
package com.bralatro.information.api;

import com.bralatro.network.RequestHandler;
import com.bralatro.network.StreamingHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentApi_Factory implements Factory<ContentApi> {
  private final Provider<RequestHandler> requestHandlerProvider;

  private final Provider<StreamingHandler> streamingHandlerProvider;

  public ContentApi_Factory(Provider<RequestHandler> requestHandlerProvider,
      Provider<StreamingHandler> streamingHandlerProvider) {
    this.requestHandlerProvider = requestHandlerProvider;
    this.streamingHandlerProvider = streamingHandlerProvider;
  }

  @Override
  public ContentApi get() {
    // No instance is cached here, so each get() builds a new ContentApi with freshly resolved
    // handlers.
    return provideInstance(requestHandlerProvider, streamingHandlerProvider);
  }

  public static ContentApi provideInstance(Provider<RequestHandler> requestHandlerProvider,
      Provider<StreamingHandler> streamingHandlerProvider) {
    // The argument order follows the ContentApi constructor: request handler first, streaming
    // handler second.
    return new ContentApi(requestHandlerProvider.get(), streamingHandlerProvider.get());
  }

  public static ContentApi_Factory create(Provider<RequestHandler> requestHandlerProvider,
      Provider<StreamingHandler> streamingHandlerProvider) {
    return new ContentApi_Factory(requestHandlerProvider, streamingHandlerProvider);
  }

  public static ContentApi newContentApi(RequestHandler requestHandler,
      StreamingHandler streamingHandler) {
    return new ContentApi(requestHandler, streamingHandler);
  }
}
