/*
 * Injects a presenter into a ChartsTileControl's presenter field. The provider given at
 * construction is asked for a presenter on each injectMembers call. The static helper then writes
 * that presenter straight into the field.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChartsTileControl_MembersInjector implements MembersInjector<ChartsTileControl> {
  private final Provider<ChartsTileControlPresenter> chartsTileControlPresenterProvider;

  public ChartsTileControl_MembersInjector(
      Provider<ChartsTileControlPresenter> chartsTileControlPresenterProvider) {
    this.chartsTileControlPresenterProvider = chartsTileControlPresenterProvider;
  }

  public static MembersInjector<ChartsTileControl> create(
      Provider<ChartsTileControlPresenter> chartsTileControlPresenterProvider) {
    return new ChartsTileControl_MembersInjector(chartsTileControlPresenterProvider);
  }

  @Override
  public void injectMembers(ChartsTileControl instance) {
    // The provider is asked once per injection. Whether each control gets its own presenter
    // depends on how that provider is scoped.
    injectChartsTileControlPresenter(instance, chartsTileControlPresenterProvider.get());
  }

  public static void injectChartsTileControlPresenter(ChartsTileControl instance,
      ChartsTileControlPresenter chartsTileControlPresenter) {
    instance.chartsTileControlPresenter = chartsTileControlPresenter;
  }
}
