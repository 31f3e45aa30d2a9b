/*
 * Builds RetryHandlerFactory objects for dagger's injection. An instance holds a provider of the
 * connectivity monitor, and each get pulls a monitor from that provider and passes it to a new
 * RetryHandlerFactory. The static create and newRetryHandlerFactory methods let callers build
 * either the factory or the product directly.
 */
package com.bralatro.rx.retry;

import com.bralatro.network.INetworkConnectivityMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetryHandlerFactory_Factory implements Factory<RetryHandlerFactory> {
  private final Provider<INetworkConnectivityMonitor> monitorProvider;

  public RetryHandlerFactory_Factory(Provider<INetworkConnectivityMonitor> monitorProvider) {
    this.monitorProvider = monitorProvider;
  }

  @Override
  public RetryHandlerFactory get() {
    return provideInstance(monitorProvider);
  }

  public static RetryHandlerFactory provideInstance(
      Provider<INetworkConnectivityMonitor> monitorProvider) {
    // The provider is asked again on every call, so whether handlers share one monitor depends on
    // that provider.
    return new RetryHandlerFactory(monitorProvider.get());
  }

  public static RetryHandlerFactory_Factory create(Provider<INetworkConnectivityMonitor> monitorProvider) {
    return new RetryHandlerFactory_Factory(monitorProvider);
  }

  public static RetryHandlerFactory newRetryHandlerFactory(INetworkConnectivityMonitor monitor) {
    return new RetryHandlerFactory(monitor);
  }
}
