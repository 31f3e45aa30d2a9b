/*
 * Supplies the chart tile item presenter by joining three things: the view handed in when the
 * module is constructed, and a navigation command and a price performance interactor that the
 * component resolves.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.ioc.chartstileitemcontrol;

import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.PricePerformanceInteractor;
import com.bralatro.android.mvp.customhome.controls.chartstile.ioc.chartstilecontrol.ChartTileControlScope;
import com.bralatro.android.mvp.customhome.controls.chartstile.navigation.ChartFactsheetNavigationCommand;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.chartstileitemcontrol.ChartTileItemControlPresenter;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.chartstileitemcontrol.ChartsTileItemControlView;
import com.bralatro.iphone.utils.NumberUtils;

import dagger.Module;
import dagger.Provides;

@Module
public class ChartTileItemControlModule {

    /**
     * Set once per module instance, so one module, and every presenter it builds, serves exactly
     * one view.
     */
    private final ChartsTileItemControlView chartsTileItemControlView;

    public ChartTileItemControlModule(ChartsTileItemControlView chartsTileItemControlView) {
        this.chartsTileItemControlView = chartsTileItemControlView;
    }

    /**
     * Scoped, so the component keeps the first presenter this method returns and reuses it instead
     * of calling the method again.
     */
    @ChartTileControlScope
    @Provides
    ChartTileItemControlPresenter provideChartsTileItemControlPresenter(ChartFactsheetNavigationCommand chartFactsheetNavigationCommand,
                                                                        PricePerformanceInteractor pricePerformanceInteractor
    ) {
        // NumberUtils.instance is read directly here rather than requested as a parameter, so the
        // component cannot supply a different one.
        return new ChartTileItemControlPresenter(chartsTileItemControlView, chartFactsheetNavigationCommand, pricePerformanceInteractor, NumberUtils.instance
        );
    }
}
