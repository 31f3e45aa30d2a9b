/*
 * Dagger factory that builds StreamingHandler objects around an INetworkServiceMessenger. Each
 * get() resolves the held messenger provider and constructs a fresh handler. create() returns a
 * new factory around a provider, while newStreamingHandler() skips the provider and uses a given
 * messenger.
 */
package com.bralatro.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StreamingHandler_Factory implements Factory<StreamingHandler> {
  private final Provider<INetworkServiceMessenger> serviceMessengerProvider;

  public StreamingHandler_Factory(Provider<INetworkServiceMessenger> serviceMessengerProvider) {
    this.serviceMessengerProvider = serviceMessengerProvider;
  }

  @Override
  public StreamingHandler get() {
    return provideInstance(serviceMessengerProvider);
  }

  public static StreamingHandler provideInstance(
      Provider<INetworkServiceMessenger> serviceMessengerProvider) {
    // Resolution is deferred to this call, so a handler sees the messenger the provider gives at
    // build time.
    return new StreamingHandler(serviceMessengerProvider.get());
  }

  public static StreamingHandler_Factory create(
      Provider<INetworkServiceMessenger> serviceMessengerProvider) {
    return new StreamingHandler_Factory(serviceMessengerProvider);
  }

  public static StreamingHandler newStreamingHandler(
      INetworkServiceMessenger serviceMessenger) {
    return new StreamingHandler(serviceMessenger);
  }
}
