/*
 * Builds WatchlistProvider from a persistent-data sync service and a set of IWatchlistValidator
 * objects. get() delegates to provideInstance(), which reads both Providers and hands their values
 * to the constructor. create() wraps the Providers for later use, while newWatchlistProvider()
 * skips them and takes ready values.
 */
package com.bralatro.persistence.watchlists.usecase;

import com.bralatro.persistence.service.IPersistentDataSyncService;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class WatchlistProvider_Factory implements Factory<WatchlistProvider> {
  private final Provider<IPersistentDataSyncService> syncServiceProvider;

  /**
   * The validators arrive as one Set value; whatever set this Provider returns, empty or not, goes
   * straight to the WatchlistProvider constructor.
   */
  private final Provider<Set<IWatchlistValidator>> validatorsProvider;

  public WatchlistProvider_Factory(Provider<IPersistentDataSyncService> syncServiceProvider,
      Provider<Set<IWatchlistValidator>> validatorsProvider) {
    this.syncServiceProvider = syncServiceProvider;
    this.validatorsProvider = validatorsProvider;
  }

  @Override
  public WatchlistProvider get() {
    return provideInstance(syncServiceProvider, validatorsProvider);
  }

  public static WatchlistProvider provideInstance(
      Provider<IPersistentDataSyncService> syncServiceProvider,
      Provider<Set<IWatchlistValidator>> validatorsProvider) {
    // Java evaluates the arguments left to right, so the sync service is obtained before the
    // validator set on each call.
    return new WatchlistProvider(syncServiceProvider.get(), validatorsProvider.get());
  }

  public static WatchlistProvider_Factory create(
      Provider<IPersistentDataSyncService> syncServiceProvider,
      Provider<Set<IWatchlistValidator>> validatorsProvider) {
    return new WatchlistProvider_Factory(syncServiceProvider, validatorsProvider);
  }

  public static WatchlistProvider newWatchlistProvider(IPersistentDataSyncService syncService,
      Set<IWatchlistValidator> validators) {
    return new WatchlistProvider(syncService, validators);
  }
}
