/*
 * Supplies DocumentApi objects for dependency injection. get() pulls a RequestHandler from the
 * stored provider and builds a new DocumentApi each time. create wraps a provider in this factory,
 * and newDocumentApi builds directly from a handler the caller already holds.
 */
package com.bralatro.config.api;

import com.bralatro.network.RequestHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentApi_Factory implements Factory<DocumentApi> {
  private final Provider<RequestHandler> requestHandlerProvider;

  public DocumentApi_Factory(Provider<RequestHandler> requestHandlerProvider) {
    this.requestHandlerProvider = requestHandlerProvider;
  }

  @Override
  public DocumentApi get() {
    return provideInstance(requestHandlerProvider);
  }

  public static DocumentApi provideInstance(Provider<RequestHandler> requestHandlerProvider) {
    // The provider is asked again on every call, so this class never reuses a DocumentApi.
    return new DocumentApi(requestHandlerProvider.get());
  }

  public static DocumentApi_Factory create(Provider<RequestHandler> requestHandlerProvider) {
    return new DocumentApi_Factory(requestHandlerProvider);
  }

  public static DocumentApi newDocumentApi(RequestHandler requestHandler) {
    return new DocumentApi(requestHandler);
  }
}
