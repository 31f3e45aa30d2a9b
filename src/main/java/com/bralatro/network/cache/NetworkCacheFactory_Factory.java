/*
 * Dagger factory for NetworkCacheFactory, which needs no dependencies; create() always returns the
 * one shared INSTANCE, while get() and both static builders make a new NetworkCacheFactory on
 * every call.
 */
package com.bralatro.network.cache;

import dagger.internal.Factory;

public final class NetworkCacheFactory_Factory implements Factory<NetworkCacheFactory> {
  private static final NetworkCacheFactory_Factory INSTANCE = new NetworkCacheFactory_Factory();

  @Override
  public NetworkCacheFactory get() {
    return provideInstance();
  }

  public static NetworkCacheFactory provideInstance() {
    return new NetworkCacheFactory();
  }

  public static NetworkCacheFactory_Factory create() {
    return INSTANCE;
  }

  public static NetworkCacheFactory newNetworkCacheFactory() {
    return new NetworkCacheFactory();
  }
}
