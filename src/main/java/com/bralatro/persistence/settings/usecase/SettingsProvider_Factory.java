/*
 * Dagger factory for SettingsProvider, built around a PersistentDataSyncService. get delegates to
 * provideInstance, which fetches the sync service from its provider and constructs a new
 * SettingsProvider on every call; create stores the provider without calling it, and
 * newSettingsProvider takes a sync service directly.
 */
package com.bralatro.persistence.settings.usecase;

import com.bralatro.persistence.service.PersistentDataSyncService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsProvider_Factory implements Factory<SettingsProvider> {
  private final Provider<PersistentDataSyncService> syncServiceProvider;

  public SettingsProvider_Factory(Provider<PersistentDataSyncService> syncServiceProvider) {
    this.syncServiceProvider = syncServiceProvider;
  }

  @Override
  public SettingsProvider get() {
    return provideInstance(syncServiceProvider);
  }

  public static SettingsProvider provideInstance(
      Provider<PersistentDataSyncService> syncServiceProvider) {
    // Whether each call shares one sync service depends on the provider's binding, not on this
    // factory.
    return new SettingsProvider(syncServiceProvider.get());
  }

  public static SettingsProvider_Factory create(
      Provider<PersistentDataSyncService> syncServiceProvider) {
    return new SettingsProvider_Factory(syncServiceProvider);
  }

  public static SettingsProvider newSettingsProvider(PersistentDataSyncService syncService) {
    return new SettingsProvider(syncService);
  }
}
