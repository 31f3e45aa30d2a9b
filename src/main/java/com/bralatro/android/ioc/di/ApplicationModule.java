/*
 * Supplies the bindings for the application component. Most providers are static and @Singleton.
 * They either hand back process-wide static instances, such as the app model, state machines and
 * event buses, or build one service from other bindings. Chart requests go from the summary chart
 * service to a cached provider that wraps a network provider and a chart cache. The module must be
 * built with the Application, which the context binding reads. Two providers are left unscoped and
 * run on every request.
 */
package com.bralatro.android.ioc.di;

import android.app.Application;
import android.content.Context;
import android.os.RemoteException;

import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.ProductDetailsStateMachine;
import com.bralatro.android.SubscriptionPlanStateMachine;
import com.bralatro.android.activities.ActivityLoggedInBehaviour;
import com.bralatro.android.base.events.IEventDispatcher;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.buildfeatures.IBuildConfigProvider;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.AppModelWrapper;
import com.bralatro.android.model.SettingsModel;
import com.bralatro.android.mvp.charts.SummaryChartProvider;
import com.bralatro.android.mvp.common.GlobalEventBus.EventCommunicator;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.customhome.controls.chartstile.data.ChartTileDataProvider;
import com.bralatro.android.mvp.customhome.controls.chartstile.data.TileDataProvider;
import com.bralatro.android.mvp.utils.handler.IHandler;
import com.bralatro.android.mvp.utils.handler.MainThreadHandler;
import com.bralatro.android.mvp.utils.schedulers.ISchedulerHelper;
import com.bralatro.android.mvp.utils.schedulers.MainThreadScheduler;
import com.bralatro.android.mvp.utils.schedulers.SchedulerHelper;
import com.bralatro.android.pricesubscriptions.ISubscriptionPlanUpdates;
import com.bralatro.android.services.common.serviceeventbus.ServiceEventBus;
import com.bralatro.android.services.summarychart.chartprovider.CachedChartProvider;
import com.bralatro.android.services.summarychart.chartprovider.IChartProvider;
import com.bralatro.android.services.summarychart.chartprovider.cache.ChartCache;
import com.bralatro.android.services.summarychart.chartprovider.network.NetworkChartProvider;
import com.bralatro.android.services.summarychart.serviceapi.ISummaryChartService;
import com.bralatro.android.services.summarychart.serviceapi.SummaryChartService;
import com.bralatro.android.util.IServerTimeProvider;
import com.bralatro.android.util.ServerTimeProvider;
import com.bralatro.android.util.analytics.Analytics;
import com.bralatro.android.util.analytics.IAnalytics;
import com.bralatro.android.view.model.WatchlistsElementsModel;
import com.bralatro.charts.usecase.ISummaryChartProvider;
import com.bralatro.network.INetworkConnectivityMonitor;
import com.bralatro.network.INetworkServiceMessenger;
import com.bralatro.network.NetworkConnectivityMonitor;
import com.bralatro.rx.IMainThreadScheduler;
import com.bralatro.rx.retry.IRetryHandlerFactory;
import com.bralatro.rx.retry.RetryHandlerFactory;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Because its constructor takes an Application, Dagger cannot create this module itself, so it
 * must be supplied when the component is built.
 */
@dagger.Module
public class ApplicationModule {

    /**
     * Read only by the context provider.
     */
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Context provideApplicationContext() {
        // Gives the application-level context, so singletons that keep it do not keep an activity.
        return application.getApplicationContext();
    }

    @Provides
    @Singleton
    static ISchedulerHelper provideScheduler() {
        return SchedulerHelper.getInstance();
    }

    @Provides
    @Singleton
    static AppModelWrapper provideAppModelWrapper() {
        // Same object as the AppModel binding below, exposed under the AppModelWrapper type so
        // consumers can depend on that type instead.
        return AppModel.instance;
    }

    @Provides
    @Singleton
    static AppModel provideAppModel() {
        return AppModel.instance;
    }

    @Provides
    @Singleton
    static SettingsModel provideSettingsModel(AppModel appModel) {
        // Reads the settings field of the injected AppModel; being @Singleton, the first value
        // read is kept even if that field is later reassigned.
        return appModel.settings;
    }

    @Provides
    @Singleton
    static AppConfigurationUtil provideAppConfigurationUtil() {
        return AppConfigurationUtil.instance;
    }

    @Provides
    @Singleton
    static WatchlistsElementsModel provideWatchlistsElementsModel(AppModel appModel) {
        // Same caching rule as settings: the field is read once and that reference is reused.
        return appModel.watchlistsElementsModel;
    }

    @Provides
    @Singleton
    static ProductDetailsStateMachine provideProductDetailsStateMachine() {
        return ProductDetailsStateMachine.instance;
    }

    @Provides
    @Singleton
    static IEventDispatcher provideEventDispatcher() {
        // Returns the static dispatcher instance; the scope only caches that reference.
        return EventDispatcher.instance;
    }

    @Provides
    @Singleton
    static EventCommunicator provideEventCommunicator() {
        return GlobalEventBus.instance;
    }

    @Provides
    @Singleton
    static IChartProvider provideCachedChartProvider(NetworkChartProvider networkChartProvider,
                                                     ChartCache chartCache) {
        // The constructor takes the cache first and the network provider second, the reverse of
        // this method's parameter order; ISummaryChartService below receives the result.
        return new CachedChartProvider(chartCache, networkChartProvider);
    }

    @Provides
    @Singleton
    static TileDataProvider provideTileDataProvider(AppModel appModel) {
        // Builds a new ChartTileDataProvider over the AppModel; scoping means every requester
        // shares that one object.
        return new ChartTileDataProvider(appModel);
    }

    @Provides
    @Singleton
    static IServerTimeProvider provideServerTimeProvider(AppModelWrapper appModel) {
        // Reads server time through the AppModelWrapper binding, which resolves to
        // AppModel.instance.
        return new ServerTimeProvider(appModel);
    }

    @Provides
    @Singleton
    static ISummaryChartService providesISummaryChartService(IChartProvider provider,
                                                             IHandler handler,
                                                             IServerTimeProvider timeProvider) {
        // Combines the cached chart provider, the main-thread handler and the server time
        // provider; the event bus argument is the static ServiceEventBus.instance field.
        return new SummaryChartService(provider, handler, timeProvider, ServiceEventBus.instance);
    }

    @Provides
    @Singleton
    static IHandler providesIHandler() {
        // One MainThreadHandler is shared by the chart service and by any other consumer of
        // IHandler.
        return new MainThreadHandler();
    }

    @Provides
    @Singleton
    static ISubscriptionPlanUpdates provideSubscriptionPlanModel() {
        // Exposes the static subscription plan state machine under its update interface.
        return SubscriptionPlanStateMachine.instance;
    }

    @Provides
    @Singleton
    static ServiceEventBus provideServiceEventBus(ISchedulerHelper scheduler){
        // Constructs one ServiceEventBus driven by the shared scheduler helper.
        return new ServiceEventBus(scheduler);
    }


    @Provides
    ActivityLoggedInBehaviour activityLoggedInBehaviour(AppModel appModel) {
        return new ActivityLoggedInBehaviour(appModel);
    }

    @Provides
    @Singleton
    static INetworkServiceMessenger provideServiceMessenger() {
        // Each message is turned through its proxy into an Android Message and sent through the
        // messenger of AppModel.instance, read at send time, not at injection time.
        return message -> {
            try {
                AppModel.instance.getMessenger().send(message.getMessageProxy().createAndroidMessage());
            } catch (RemoteException e) {
                // Wraps the RemoteException as the cause of an unchecked exception, so a failed
                // send surfaces to the caller.
                throw new RuntimeException(e);
            }
        };
    }

    @Provides
    @Singleton
    static PriceUpdateStateMachine providePriceUpdateStateMachine() {
        return PriceUpdateStateMachine.instance;
    }

    @Provides
    @Singleton
    static IBuildConfigProvider provideBuildConfigProvider() {
        return BuildConfigProvider.instance;
    }

    @Provides
    IAnalytics provideAnalytics() {
        return Analytics.instance();
    }

    @Provides
    @Singleton
    static INetworkConnectivityMonitor provideConnectionMonitor(NetworkConnectivityMonitor monitor) {
        return monitor;
    }

    @Provides
    @Singleton
    static IMainThreadScheduler provideMainThreadScheduler(MainThreadScheduler scheduler) {
        // Same interface-to-concrete pattern as the connectivity monitor above.
        return scheduler;
    }

    @Provides
    @Singleton
    static IRetryHandlerFactory provideRetryHandlerFactory(RetryHandlerFactory retryHandlerFactory) {
        // Same pattern: the supplied RetryHandlerFactory is returned unchanged as
        // IRetryHandlerFactory.
        return retryHandlerFactory;
    }

    @Provides
    @Singleton
    static ISummaryChartProvider provideSummaryChartProvider(SummaryChartProvider summaryChartProvider) {
        // Same pattern for the summary chart provider used by chart use cases.
        return summaryChartProvider;
    }
}
