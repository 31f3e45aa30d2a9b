/*
 * Dagger factory for DataCompat, which needs a SettingsProviderCompat and a
 * PersistentDataSyncService. get delegates to provideInstance, which asks both providers for a
 * value and constructs a new DataCompat on every call; create only stores the providers and builds
 * nothing.
 */
package com.bralatro.persistence.settings;

import com.bralatro.persistence.service.PersistentDataSyncService;
import com.bralatro.persistence.settings.usecase.SettingsProviderCompat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataCompat_Factory implements Factory<DataCompat> {
  private final Provider<SettingsProviderCompat> settingsProviderCompatProvider;

  private final Provider<PersistentDataSyncService> syncServiceProvider;

  public DataCompat_Factory(Provider<SettingsProviderCompat> settingsProviderCompatProvider,
      Provider<PersistentDataSyncService> syncServiceProvider) {
    this.settingsProviderCompatProvider = settingsProviderCompatProvider;
    this.syncServiceProvider = syncServiceProvider;
  }

  @Override
  public DataCompat get() {
    return provideInstance(settingsProviderCompatProvider, syncServiceProvider);
  }

  public static DataCompat provideInstance(
      Provider<SettingsProviderCompat> settingsProviderCompatProvider,
      Provider<PersistentDataSyncService> syncServiceProvider) {
    // Arguments are passed by position, so settings provider first and sync service second must
    // match the order of the DataCompat constructor's parameters.
    return new DataCompat(settingsProviderCompatProvider.get(), syncServiceProvider.get());
  }

  public static DataCompat_Factory create(
      Provider<SettingsProviderCompat> settingsProviderCompatProvider,
      Provider<PersistentDataSyncService> syncServiceProvider) {
    return new DataCompat_Factory(settingsProviderCompatProvider, syncServiceProvider);
  }

  /**
   * Bypasses the providers for callers that already hold both dependencies.
   */
  public static DataCompat newDataCompat(SettingsProviderCompat settingsProviderCompat,
      PersistentDataSyncService syncService) {
    return new DataCompat(settingsProviderCompat, syncService);
  }
}
