/*
 * Puts a presenter into the package-visible presenter field of WatchlistChartsTileView.
 * injectMembers fetches a fresh value from the provider on each call. The static injectPresenter
 * assigns the field directly.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatchlistChartsTileView_MembersInjector implements MembersInjector<WatchlistChartsTileView> {
  private final Provider<WatchlistChartTilePresenter> presenterProvider;

  public WatchlistChartsTileView_MembersInjector(Provider<WatchlistChartTilePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WatchlistChartsTileView> create(
      Provider<WatchlistChartTilePresenter> presenterProvider) {
    return new WatchlistChartsTileView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WatchlistChartsTileView instance) {
    // Each call asks the provider again, so repeated injection may assign a different presenter
    // instance.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WatchlistChartsTileView instance,
      WatchlistChartTilePresenter presenter) {
    instance.presenter = presenter;
  }
}
