/*
 * Dagger factory for RemoteSettingsStorage, whose one dependency is an ISettingsProvider. get
 * delegates to provideInstance, which resolves the provider at call time and constructs a new
 * RemoteSettingsStorage on each call; create only stores the provider, and
 * newRemoteSettingsStorage takes a ready ISettingsProvider.
 */
package com.bralatro.persistence.settings.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteSettingsStorage_Factory implements Factory<RemoteSettingsStorage> {
  /**
   * Declared against the ISettingsProvider interface, so the bound implementation decides what is
   * injected.
   */
  private final Provider<ISettingsProvider> settingsProviderProvider;

  public RemoteSettingsStorage_Factory(Provider<ISettingsProvider> settingsProviderProvider) {
    this.settingsProviderProvider = settingsProviderProvider;
  }

  @Override
  public RemoteSettingsStorage get() {
    return provideInstance(settingsProviderProvider);
  }

  public static RemoteSettingsStorage provideInstance(
      Provider<ISettingsProvider> settingsProviderProvider) {
    return new RemoteSettingsStorage(settingsProviderProvider.get());
  }

  public static RemoteSettingsStorage_Factory create(
      Provider<ISettingsProvider> settingsProviderProvider) {
    return new RemoteSettingsStorage_Factory(settingsProviderProvider);
  }

  public static RemoteSettingsStorage newRemoteSettingsStorage(
      ISettingsProvider settingsProvider) {
    return new RemoteSettingsStorage(settingsProvider);
  }
}
