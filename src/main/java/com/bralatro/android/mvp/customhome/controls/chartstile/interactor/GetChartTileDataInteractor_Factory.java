/*
 * Dagger Factory for GetChartTileDataInteractor. It holds a Provider of TileDataProvider and asks
 * it for a value each time get or provideInstance builds an interactor, so the provider's scoping
 * decides whether interactors share one data provider. create wraps a provider in a new factory.
 * newGetChartTileDataInteractor takes a TileDataProvider the caller already holds.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.interactor;

import com.bralatro.android.mvp.customhome.controls.chartstile.data.TileDataProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChartTileDataInteractor_Factory implements Factory<GetChartTileDataInteractor> {
  private final Provider<TileDataProvider> tileDataProvider;

  public GetChartTileDataInteractor_Factory(Provider<TileDataProvider> tileDataProvider) {
    this.tileDataProvider = tileDataProvider;
  }

  @Override
  public GetChartTileDataInteractor get() {
    return provideInstance(tileDataProvider);
  }

  public static GetChartTileDataInteractor provideInstance(Provider<TileDataProvider> tileDataProvider) {
    return new GetChartTileDataInteractor(tileDataProvider.get());
  }

  public static GetChartTileDataInteractor_Factory create(Provider<TileDataProvider> tileDataProvider) {
    return new GetChartTileDataInteractor_Factory(tileDataProvider);
  }

  public static GetChartTileDataInteractor newGetChartTileDataInteractor(TileDataProvider tileDataProvider) {
    return new GetChartTileDataInteractor(tileDataProvider);
  }
}
