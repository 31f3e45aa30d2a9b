/*
 * Dagger Factory for GetWatchlistSettingModelInteractor. It keeps a Provider of TileDataProvider
 * and asks it for a value each time get or provideInstance builds an interactor. create returns a
 * new factory around the provider on every call. newGetWatchlistSettingModelInteractor builds an
 * interactor straight from a TileDataProvider already in hand.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.interactor;

import com.bralatro.android.mvp.customhome.controls.chartstile.data.TileDataProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetWatchlistSettingModelInteractor_Factory implements Factory<GetWatchlistSettingModelInteractor> {
  private final Provider<TileDataProvider> tileDataProvider;

  public GetWatchlistSettingModelInteractor_Factory(Provider<TileDataProvider> tileDataProvider) {
    this.tileDataProvider = tileDataProvider;
  }

  @Override
  public GetWatchlistSettingModelInteractor get() {
    return provideInstance(tileDataProvider);
  }

  public static GetWatchlistSettingModelInteractor provideInstance(
      Provider<TileDataProvider> tileDataProvider) {
    return new GetWatchlistSettingModelInteractor(tileDataProvider.get());
  }

  public static GetWatchlistSettingModelInteractor_Factory create(
      Provider<TileDataProvider> tileDataProvider) {
    return new GetWatchlistSettingModelInteractor_Factory(tileDataProvider);
  }

  public static GetWatchlistSettingModelInteractor newGetWatchlistSettingModelInteractor(
      TileDataProvider tileDataProvider) {
    return new GetWatchlistSettingModelInteractor(tileDataProvider);
  }
}
