/*
 * Dagger factory for ProductsSettingsProvider, which combines a remote settings storage, a local
 * settings storage and a PersistentReferenceFactory. It holds one provider per dependency; get
 * hands them to provideInstance, which resolves each one and builds a new ProductsSettingsProvider
 * on every call, so no instance is cached here. create stores the providers for later use, while
 * newProductsSettingsProvider skips providers entirely.
 */
package com.bralatro.persistence.settings.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductsSettingsProvider_Factory implements Factory<ProductsSettingsProvider> {
  /**
   * Typed by interface, so whichever IRemoteSettingsStorage implementation the provider supplies
   * is used.
   */
  private final Provider<IRemoteSettingsStorage> remoteSettingsStorageProvider;

  private final Provider<ILocalSettingsStorage> localSettingsStorageProvider;

  private final Provider<PersistentReferenceFactory> persistentReferenceFactoryProvider;

  public ProductsSettingsProvider_Factory(
      Provider<IRemoteSettingsStorage> remoteSettingsStorageProvider,
      Provider<ILocalSettingsStorage> localSettingsStorageProvider,
      Provider<PersistentReferenceFactory> persistentReferenceFactoryProvider) {
    this.remoteSettingsStorageProvider = remoteSettingsStorageProvider;
    this.localSettingsStorageProvider = localSettingsStorageProvider;
    this.persistentReferenceFactoryProvider = persistentReferenceFactoryProvider;
  }

  @Override
  public ProductsSettingsProvider get() {
    return provideInstance(remoteSettingsStorageProvider, localSettingsStorageProvider, persistentReferenceFactoryProvider);
  }

  public static ProductsSettingsProvider provideInstance(
      Provider<IRemoteSettingsStorage> remoteSettingsStorageProvider,
      Provider<ILocalSettingsStorage> localSettingsStorageProvider,
      Provider<PersistentReferenceFactory> persistentReferenceFactoryProvider) {
    // Providers are resolved left to right (remote, then local, then reference factory) and passed
    // in that order, which must match the constructor's parameters.
    return new ProductsSettingsProvider(remoteSettingsStorageProvider.get(), localSettingsStorageProvider.get(), persistentReferenceFactoryProvider.get());
  }

  public static ProductsSettingsProvider_Factory create(
      Provider<IRemoteSettingsStorage> remoteSettingsStorageProvider,
      Provider<ILocalSettingsStorage> localSettingsStorageProvider,
      Provider<PersistentReferenceFactory> persistentReferenceFactoryProvider) {
    return new ProductsSettingsProvider_Factory(remoteSettingsStorageProvider, localSettingsStorageProvider, persistentReferenceFactoryProvider);
  }

  /**
   * Takes already built dependencies in the same order as provideInstance.
   */
  public static ProductsSettingsProvider newProductsSettingsProvider(
      IRemoteSettingsStorage remoteSettingsStorage, ILocalSettingsStorage localSettingsStorage,
      PersistentReferenceFactory persistentReferenceFactory) {
    return new ProductsSettingsProvider(remoteSettingsStorage, localSettingsStorage, persistentReferenceFactory);
  }
}
