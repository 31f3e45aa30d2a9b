/*
 * Declares the component that injects a WatchlistChartsTileView, combining ApplicationComponent
 * with WatchlistChartsTileModule under the watchlist chart tile scope.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.ioc.watchlistchart;

import com.bralatro.android.ioc.di.ApplicationComponent;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.WatchlistChartsTileView;

import dagger.Component;

@WatchlistChartTileScope
@Component(dependencies = ApplicationComponent.class, modules = {WatchlistChartsTileModule.class})
public interface WatchlistChartsTileComponent {

  // Sets the view's presenter field from this component's cached presenter.
  void inject(WatchlistChartsTileView view);
}
