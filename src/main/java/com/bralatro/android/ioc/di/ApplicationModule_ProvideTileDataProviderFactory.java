/*
 * Supplies a TileDataProvider built from an AppModel. get resolves the AppModel through its
 * Provider and passes it to ApplicationModule.provideTileDataProvider, rejecting a null result
 * before it reaches any consumer.
 */
package com.bralatro.android.ioc.di;

import com.bralatro.android.model.AppModel;
import com.bralatro.android.mvp.customhome.controls.chartstile.data.TileDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTileDataProviderFactory implements Factory<TileDataProvider> {
  private final Provider<AppModel> appModelProvider;

  public ApplicationModule_ProvideTileDataProviderFactory(Provider<AppModel> appModelProvider) {
    this.appModelProvider = appModelProvider;
  }

  @Override
  public TileDataProvider get() {
    return provideInstance(appModelProvider);
  }

  public static TileDataProvider provideInstance(Provider<AppModel> appModelProvider) {
    // Because the AppModel is fetched per call, each get may see whatever instance the AppModel
    // provider currently supplies.
    return proxyProvideTileDataProvider(appModelProvider.get());
  }

  public static ApplicationModule_ProvideTileDataProviderFactory create(
      Provider<AppModel> appModelProvider) {
    return new ApplicationModule_ProvideTileDataProviderFactory(appModelProvider);
  }

  public static TileDataProvider proxyProvideTileDataProvider(AppModel appModel) {
    // A null provider from the module results in a NullPointerException with this message.
    return Preconditions.checkNotNull(
        ApplicationModule.provideTileDataProvider(appModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
