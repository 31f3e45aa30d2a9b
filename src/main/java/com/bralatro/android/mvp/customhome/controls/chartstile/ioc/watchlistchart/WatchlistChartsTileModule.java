/*
 * Builds the watchlist chart tile presenter from a view and tile data that are fixed when the
 * module is constructed. It adds three collaborators that the component resolves: a settings
 * reader, a navigation command for a selected watchlist, and a settings saver.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.ioc.watchlistchart;

import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.GetWatchlistSettingModelInteractor;
import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.SaveWatchlistSettingsInteractor;
import com.bralatro.android.mvp.customhome.controls.chartstile.navigation.WatchlistSelectedNavigationCommand;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.IWatchlistChartsTileView;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.WatchlistChartTilePresenter;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.WatchlistChartsTileData;

import dagger.Module;
import dagger.Provides;

@Module
public class WatchlistChartsTileModule {

    private final IWatchlistChartsTileView watchlistChartsTileView;
    /**
     * Passed unchanged to the presenter together with the view, so one module binds one view to
     * one tile's data.
     */
    private final WatchlistChartsTileData watchlistChartsTileData;

    public WatchlistChartsTileModule(IWatchlistChartsTileView watchlistChartsTileView, WatchlistChartsTileData watchlistChartsTileData) {
        this.watchlistChartsTileView = watchlistChartsTileView;
        this.watchlistChartsTileData = watchlistChartsTileData;
    }

    /**
     * The scope makes the component keep the first presenter; a different view or data set needs a
     * new module and a new component.
     */
    @WatchlistChartTileScope
    @Provides
    WatchlistChartTilePresenter providesWatchlistChartTilePresenter(
        GetWatchlistSettingModelInteractor getWatchlistSettingModelInteractor,
        WatchlistSelectedNavigationCommand watchlistSelectedNavigationCommand,
        SaveWatchlistSettingsInteractor saveWatchlistSettingsInteractor) {
        // Argument order here must match the presenter's constructor: view, data, reader,
        // navigation, saver.
        return new WatchlistChartTilePresenter(watchlistChartsTileView, watchlistChartsTileData, getWatchlistSettingModelInteractor, watchlistSelectedNavigationCommand, saveWatchlistSettingsInteractor
        );
    }

}
