/*
 * Sets a ChartsTileItemControl's presenter field from a provider given at construction.
 * injectMembers asks the provider once per call and passes the result to the static setter, which
 * can also be called directly.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.chartstileitemcontrol;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChartsTileItemControl_MembersInjector implements MembersInjector<ChartsTileItemControl> {
  private final Provider<ChartTileItemControlPresenter> chartTileItemControlPresenterProvider;

  public ChartsTileItemControl_MembersInjector(
      Provider<ChartTileItemControlPresenter> chartTileItemControlPresenterProvider) {
    this.chartTileItemControlPresenterProvider = chartTileItemControlPresenterProvider;
  }

  public static MembersInjector<ChartsTileItemControl> create(
      Provider<ChartTileItemControlPresenter> chartTileItemControlPresenterProvider) {
    return new ChartsTileItemControl_MembersInjector(chartTileItemControlPresenterProvider);
  }

  @Override
  public void injectMembers(ChartsTileItemControl instance) {
    injectChartTileItemControlPresenter(instance, chartTileItemControlPresenterProvider.get());
  }

  public static void injectChartTileItemControlPresenter(ChartsTileItemControl instance,
      ChartTileItemControlPresenter chartTileItemControlPresenter) {
    // This writes the control's package-private field directly, so it only compiles from the
    // control's own package.
    instance.chartTileItemControlPresenter = chartTileItemControlPresenter;
  }
}
