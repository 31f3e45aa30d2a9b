/*
 * Builds WatchlistLimitValidator objects for Dagger from an account remote-config dependency.
 * get() and provideInstance() read the held Provider and pass its value to the constructor;
 * create() wraps a Provider, and newWatchlistLimitValidator() takes an already resolved config.
 */
package com.bralatro.persistence.watchlists.usecase;

import com.bralatro.account.config.IAccountRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchlistLimitValidator_Factory implements Factory<WatchlistLimitValidator> {
  private final Provider<IAccountRemoteConfig> configProvider;

  public WatchlistLimitValidator_Factory(Provider<IAccountRemoteConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public WatchlistLimitValidator get() {
    return provideInstance(configProvider);
  }

  public static WatchlistLimitValidator provideInstance(
      Provider<IAccountRemoteConfig> configProvider) {
    // The Provider is queried on each call, so every get() returns a new validator, while whether
    // the config object is shared depends on that Provider.
    return new WatchlistLimitValidator(configProvider.get());
  }

  public static WatchlistLimitValidator_Factory create(
      Provider<IAccountRemoteConfig> configProvider) {
    return new WatchlistLimitValidator_Factory(configProvider);
  }

  public static WatchlistLimitValidator newWatchlistLimitValidator(IAccountRemoteConfig config) {
    return new WatchlistLimitValidator(config);
  }
}
