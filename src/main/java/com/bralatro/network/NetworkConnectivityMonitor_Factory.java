package com.bralatro.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() constructs a new NetworkConnectivityMonitor around the context the
 * provider returns at that moment; the components wrap it in DoubleCheck to keep one.
 */
public final class NetworkConnectivityMonitor_Factory implements Factory<NetworkConnectivityMonitor> {
  private final Provider<Context> contextProvider;

  public NetworkConnectivityMonitor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkConnectivityMonitor get() {
    return provideInstance(contextProvider);
  }

  public static NetworkConnectivityMonitor provideInstance(Provider<Context> contextProvider) {
    return new NetworkConnectivityMonitor(contextProvider.get());
  }

  public static NetworkConnectivityMonitor_Factory create(Provider<Context> contextProvider) {
    return new NetworkConnectivityMonitor_Factory(contextProvider);
  }
}
