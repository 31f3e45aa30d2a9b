/*
 * Dagger factory that wraps a SettingsProvider in a new SettingsProviderCompat. get resolves the
 * SettingsProvider through its provider on each call and builds a fresh SettingsProviderCompat,
 * create keeps the provider without resolving it, and newSettingsProviderCompat builds from an
 * instance already at hand.
 */
package com.bralatro.persistence.settings.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsProviderCompat_Factory implements Factory<SettingsProviderCompat> {
  /**
   * Typed by the concrete SettingsProvider class rather than an interface.
   */
  private final Provider<SettingsProvider> settingsProviderProvider;

  public SettingsProviderCompat_Factory(Provider<SettingsProvider> settingsProviderProvider) {
    this.settingsProviderProvider = settingsProviderProvider;
  }

  @Override
  public SettingsProviderCompat get() {
    return provideInstance(settingsProviderProvider);
  }

  public static SettingsProviderCompat provideInstance(
      Provider<SettingsProvider> settingsProviderProvider) {
    return new SettingsProviderCompat(settingsProviderProvider.get());
  }

  public static SettingsProviderCompat_Factory create(
      Provider<SettingsProvider> settingsProviderProvider) {
    return new SettingsProviderCompat_Factory(settingsProviderProvider);
  }

  public static SettingsProviderCompat newSettingsProviderCompat(
      SettingsProvider settingsProvider) {
    return new SettingsProviderCompat(settingsProvider);
  }
}
