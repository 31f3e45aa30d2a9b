/*
 * Dagger module created for one control: it holds that control's view and data and passes them,
 * together with injected interactors, navigation commands, a price subscription, the summary chart
 * service and a colour locator, to a new ChartsTileControlPresenter. The presenter binding carries
 * ChartTileControlScope, so one component instance is meant to yield one presenter. The colour
 * locator, price subscription and handler bindings are unscoped, so each request creates a new
 * object. Context, the interactors, the navigation commands and the summary chart service are not
 * bound here and must come from the rest of the graph.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.ioc.chartstilecontrol;

import android.content.Context;

import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.ChartLineRenderInteractor;
import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.GetChartTileDataInteractor;
import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.GetProductsDetailsInteractor;
import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.GetWatchlistSettingModelInteractor;
import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.SaveWatchlistSettingsInteractor;
import com.bralatro.android.mvp.customhome.controls.chartstile.navigation.LibrarySearchNavigationCommand;
import com.bralatro.android.mvp.customhome.controls.chartstile.navigation.WatchlistSelectedNavigationCommand;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.ChartsTileControlData;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.ChartsTileControlPresenter;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.ChartsTileControlView;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.ColorResourceLocator;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.ColorResourceUtility;
import com.bralatro.android.mvp.network.productpricesubscription.ProductPriceSubscriptionFactory;
import com.bralatro.android.mvp.network.productpricesubscription.interfaces.ICfdProductPriceSubscription;
import com.bralatro.android.mvp.utils.handler.IHandler;
import com.bralatro.android.mvp.utils.handler.MainThreadHandler;
import com.bralatro.android.services.summarychart.serviceapi.ISummaryChartService;

import dagger.Provides;

@dagger.Module
public class ChartsTileControlModule {

    /**
     * The view and data are the only presenter inputs not produced by Dagger; they are captured
     * once at construction, which ties each module instance to a single control.
     */
    private ChartsTileControlView chartsTileControlView;
    private ChartsTileControlData chartsTileControlData;

    /**
     * Both values are stored as given, with no null check; they reach the presenter only when its
     * provider method runs.
     */
    public ChartsTileControlModule(ChartsTileControlView chartsTileControlView, ChartsTileControlData chartsTileControlData){
        this.chartsTileControlView = chartsTileControlView;
        this.chartsTileControlData = chartsTileControlData;
    }

    /**
     * Builds the presenter from the module's own view and data plus the ten injected parameters,
     * passed in the same order the presenter constructor expects. The scope annotation marks it
     * for reuse within one component.
     */
    @Provides
    @ChartTileControlScope
    ChartsTileControlPresenter provideChartsTileControlPresenter(
            GetChartTileDataInteractor getChartTileDataInteractor,
            GetWatchlistSettingModelInteractor getWatchlistSettingModelInteractor,
            GetProductsDetailsInteractor getProductsDetailsInteractor,
            ChartLineRenderInteractor chartLineRenderInteractor,
            ICfdProductPriceSubscription cfdProductPriceSubscription,
            LibrarySearchNavigationCommand librarySearchNavigationCommand,
            WatchlistSelectedNavigationCommand watchlistNavigationCommand,
            SaveWatchlistSettingsInteractor saveWatchlistSettingsInteractor,
            ISummaryChartService summaryChartService,
            ColorResourceLocator colorResourceLocator) {
        return new ChartsTileControlPresenter(
                this.chartsTileControlView,
                this.chartsTileControlData,
                getChartTileDataInteractor,
                getWatchlistSettingModelInteractor,
                getProductsDetailsInteractor,
                chartLineRenderInteractor,
                cfdProductPriceSubscription,
                librarySearchNavigationCommand,
                watchlistNavigationCommand,
                saveWatchlistSettingsInteractor,
                summaryChartService,
                colorResourceLocator);
    }

    /**
     * Wraps the graph's Context in a ColorResourceUtility, exposed only through the
     * ColorResourceLocator interface; unscoped, so every request gets a new wrapper.
     */
    @Provides
    ColorResourceLocator providesColorResourceLocator(Context context) {
        return new ColorResourceUtility(context);
    }

    /**
     * Asks the factory singleton for a new CFD subscription on each request; because it is
     * unscoped, separate consumers do not share one subscription.
     */
    @Provides
    ICfdProductPriceSubscription provideCfdProductPriceSubscription() {
        return ProductPriceSubscriptionFactory.getInstance().newCfdSubscription();
    }

    /**
     * None of this module's provider methods take an IHandler; the binding is available to other
     * injection points in the component, and each request creates a new MainThreadHandler.
     */
    @Provides
    IHandler providesIHandler() {
        return new MainThreadHandler();
    }
}
