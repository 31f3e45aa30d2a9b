/*
 * Dagger factory that wraps an INetworkServiceMessenger in a RequestHandler. get() resolves the
 * messenger provider on every call and builds a new handler. create() wraps a provider, and
 * newRequestHandler() takes an already resolved messenger.
 */
package com.bralatro.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestHandler_Factory implements Factory<RequestHandler> {
  private final Provider<INetworkServiceMessenger> serviceMessengerProvider;

  public RequestHandler_Factory(Provider<INetworkServiceMessenger> serviceMessengerProvider) {
    this.serviceMessengerProvider = serviceMessengerProvider;
  }

  @Override
  public RequestHandler get() {
    return provideInstance(serviceMessengerProvider);
  }

  public static RequestHandler provideInstance(
      Provider<INetworkServiceMessenger> serviceMessengerProvider) {
    // The messenger is fetched when a handler is built, not when the factory is created, so each
    // handler gets the provider's value at that time.
    return new RequestHandler(serviceMessengerProvider.get());
  }

  public static RequestHandler_Factory create(
      Provider<INetworkServiceMessenger> serviceMessengerProvider) {
    return new RequestHandler_Factory(serviceMessengerProvider);
  }

  public static RequestHandler newRequestHandler(INetworkServiceMessenger serviceMessenger) {
    return new RequestHandler(serviceMessenger);
  }
}
