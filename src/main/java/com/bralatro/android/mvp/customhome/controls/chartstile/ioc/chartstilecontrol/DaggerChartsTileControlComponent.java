/*
 * Builds the object graph that supplies a charts tile control with its presenter, using Dagger's
 * Provider and DoubleCheck types. A Builder takes a ChartsTileControlModule and an
 * ApplicationComponent, and both are required. The private constructor then turns them into a
 * chain of providers in initialize. Application-wide objects, such as the tile data provider, the
 * event dispatcher and the summary chart service, are read from the ApplicationComponent through
 * small adapter classes. They feed the interactor and navigation-command factories, which in turn
 * feed the presenter factory. inject gives each control a presenter from a cached provider, so
 * every control injected through one component instance shares the same presenter.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.ioc.chartstilecontrol;

import android.content.Context;

import com.bralatro.android.ProductDetailsStateMachine;
import com.bralatro.android.base.events.IEventDispatcher;
import com.bralatro.android.ioc.di.ApplicationComponent;
import com.bralatro.android.mvp.common.GlobalEventBus.EventCommunicator;
import com.bralatro.android.mvp.customhome.controls.chartstile.data.TileDataProvider;
import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.ChartLineRenderInteractor_Factory;
import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.GetChartTileDataInteractor_Factory;
import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.GetProductsDetailsInteractor_Factory;
import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.GetWatchlistSettingModelInteractor_Factory;
import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.SaveWatchlistSettingsInteractor_Factory;
import com.bralatro.android.mvp.customhome.controls.chartstile.navigation.LibrarySearchNavigationCommand_Factory;
import com.bralatro.android.mvp.customhome.controls.chartstile.navigation.WatchlistSelectedNavigationCommand_Factory;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.ChartsTileControl;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.ChartsTileControlPresenter;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.ChartsTileControl_MembersInjector;
import com.bralatro.android.services.summarychart.serviceapi.ISummaryChartService;
import com.bralatro.android.view.model.WatchlistsElementsModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each field holds a provider rather than a finished object, so the objects behind it are built
 * only when get is called during injection.
 */
public final class DaggerChartsTileControlComponent implements ChartsTileControlComponent {
    private ApplicationContextProvider provideApplicationContextProvider;

    private ChartsTileControlModule_ProvidesColorResourceLocatorFactory providesColorResourceLocatorProvider;

    private ChartsTileControlModule_ProvideCfdProductPriceSubscriptionFactory provideCfdProductPriceSubscriptionProvider;

    private ISummaryChartServiceProvider providesISummaryChartServiceProvider;

    private SaveWatchlistSettingsInteractor_Factory saveWatchlistSettingsInteractorProvider;

    private EventCommunicatorProvider provideEventCommunicatorProvider;

    private WatchlistsElementsModelProvider provideWatchlistsElementsModelProvider;

    private WatchlistSelectedNavigationCommand_Factory watchlistSelectedNavigationCommandProvider;

    private EventDispatcherProvider provideEventDispatcherProvider;

    private LibrarySearchNavigationCommand_Factory librarySearchNavigationCommandProvider;

    private TileDataProviderProvider provideTileDataProvider;

    private GetChartTileDataInteractor_Factory getChartTileDataInteractorProvider;

    private GetWatchlistSettingModelInteractor_Factory getWatchlistSettingModelInteractorProvider;

    private ProductDetailsStateMachineProvider provideProductDetailsStateMachineProvider;

    private GetProductsDetailsInteractor_Factory getProductsDetailsInteractorProvider;

    /**
     * This is the only field typed as a plain Provider, because it holds the DoubleCheck wrapper
     * around the presenter factory rather than the factory itself.
     */
    private Provider<ChartsTileControlPresenter> provideChartsTileControlPresenterProvider;

    /**
     * The constructor is private, so an instance can only come from Builder.build, which runs
     * after the null checks on both inputs.
     */
    private DaggerChartsTileControlComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order matters, because each create call receives providers that must already be
     * set; an unset field would pass null into a factory. For example, provideTileDataProvider is
     * assigned first because both of the next two interactor factories share it, and the presenter
     * factory comes last because it takes ten of the earlier providers.
     */
    private void initialize(final Builder builder) {
        this.provideTileDataProvider = new TileDataProviderProvider(builder.applicationComponent);
        this.getChartTileDataInteractorProvider = GetChartTileDataInteractor_Factory.create(provideTileDataProvider);
        this.getWatchlistSettingModelInteractorProvider = GetWatchlistSettingModelInteractor_Factory.create(provideTileDataProvider);
        this.provideProductDetailsStateMachineProvider =
                new ProductDetailsStateMachineProvider(builder.applicationComponent);
        this.getProductsDetailsInteractorProvider =
                GetProductsDetailsInteractor_Factory.create(provideProductDetailsStateMachineProvider);
        // This provider depends only on the module, not on the application component, so it can be
        // set at any point before the presenter factory.
        this.provideCfdProductPriceSubscriptionProvider =
                ChartsTileControlModule_ProvideCfdProductPriceSubscriptionFactory.create(
                        builder.chartsTileControlModule);
        this.provideEventDispatcherProvider = new EventDispatcherProvider(builder.applicationComponent);
        // The same event dispatcher provider is shared by this command and by the
        // watchlist-selected command below.
        this.librarySearchNavigationCommandProvider =
                LibrarySearchNavigationCommand_Factory.create(provideEventDispatcherProvider);
        this.provideWatchlistsElementsModelProvider =
                new WatchlistsElementsModelProvider(builder.applicationComponent);
        // The watchlist-selected command needs two inputs, the event dispatcher and the watchlist
        // elements model, so both providers must be assigned first.
        this.watchlistSelectedNavigationCommandProvider =
                WatchlistSelectedNavigationCommand_Factory.create(
                        provideEventDispatcherProvider, provideWatchlistsElementsModelProvider);
        this.provideEventCommunicatorProvider = new EventCommunicatorProvider(builder.applicationComponent);
        this.saveWatchlistSettingsInteractorProvider =
                SaveWatchlistSettingsInteractor_Factory.create(provideEventCommunicatorProvider);
        this.providesISummaryChartServiceProvider = new ISummaryChartServiceProvider(builder.applicationComponent);
        this.provideApplicationContextProvider = new ApplicationContextProvider(builder.applicationComponent);
        // The color resource locator is the only consumer of the application Context provider
        // assigned just above.
        this.providesColorResourceLocatorProvider =
                ChartsTileControlModule_ProvidesColorResourceLocatorFactory.create(
                        builder.chartsTileControlModule, provideApplicationContextProvider);
        // DoubleCheck.provider makes the first get build the presenter and makes later gets return
        // that same object, so the presenter is cached per component instance.
        // ChartLineRenderInteractor_Factory.create takes no arguments, so it is passed inline
        // rather than kept in a field.
        this.provideChartsTileControlPresenterProvider = DoubleCheck.provider(
                ChartsTileControlModule_ProvideChartsTileControlPresenterFactory.create(
                        builder.chartsTileControlModule,
                        getChartTileDataInteractorProvider,
                        getWatchlistSettingModelInteractorProvider,
                        getProductsDetailsInteractorProvider,
                        ChartLineRenderInteractor_Factory.create(),
                        provideCfdProductPriceSubscriptionProvider,
                        librarySearchNavigationCommandProvider,
                        watchlistSelectedNavigationCommandProvider,
                        saveWatchlistSettingsInteractorProvider,
                        providesISummaryChartServiceProvider,
                        providesColorResourceLocatorProvider));
    }

    @Override
    public void inject(ChartsTileControl chartsTileControl) {
        injectChartsTileControl(chartsTileControl);
    }

    /**
     * The presenter is fetched at injection time. The first call to get pulls every dependency
     * through the application-component adapters, so a null from any of them surfaces here as a
     * NullPointerException. The returned instance is ignored by inject.
     */
    private ChartsTileControl injectChartsTileControl(ChartsTileControl instance) {
        ChartsTileControl_MembersInjector.injectChartsTileControlPresenter(
                instance, provideChartsTileControlPresenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private ChartsTileControlModule chartsTileControlModule;

        private ApplicationComponent applicationComponent;

        private Builder() {}

        /**
         * Both inputs are mandatory; if either is missing, an IllegalStateException is thrown that
         * names the canonical class name of the missing type.
         */
        public ChartsTileControlComponent build() {
            if (chartsTileControlModule == null) {
                throw new IllegalStateException(ChartsTileControlModule.class.getCanonicalName() + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerChartsTileControlComponent(this);
        }

        public Builder chartsTileControlModule(ChartsTileControlModule chartsTileControlModule) {
            // A null argument is rejected at once with a NullPointerException, so the null checks
            // in build only catch setters that were never called.
            this.chartsTileControlModule = Preconditions.checkNotNull(chartsTileControlModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }

    /**
     * Each nested provider class adapts one ApplicationComponent method. It keeps the component
     * reference and calls that method on every get, so nothing is cached at this level; any
     * caching is up to the application component.
     */
    private static class TileDataProviderProvider implements Provider<TileDataProvider> {
        private final ApplicationComponent applicationComponent;

        TileDataProviderProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public TileDataProvider get() {
            // A null from the application component becomes a NullPointerException carrying this
            // message, instead of flowing into the interactor factories.
            return Preconditions.checkNotNull(
                    applicationComponent.provideTileDataProvider(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This provider feeds only the products details interactor factory.
     */
    private static class ProductDetailsStateMachineProvider implements Provider<ProductDetailsStateMachine> {
        private final ApplicationComponent applicationComponent;

        ProductDetailsStateMachineProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public ProductDetailsStateMachine get() {
            return Preconditions.checkNotNull(
                    applicationComponent.provideProductDetailsStateMachine(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The returned dispatcher is the one injected into both navigation commands.
     */
    private static class EventDispatcherProvider implements Provider<IEventDispatcher> {
        private final ApplicationComponent applicationComponent;

        EventDispatcherProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public IEventDispatcher get() {
            return Preconditions.checkNotNull(
                    applicationComponent.provideEventDispatcher(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This provider feeds only the watchlist-selected navigation command.
     */
    private static class WatchlistsElementsModelProvider implements Provider<WatchlistsElementsModel> {
        private final ApplicationComponent applicationComponent;

        WatchlistsElementsModelProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public WatchlistsElementsModel get() {
            return Preconditions.checkNotNull(
                    applicationComponent.provideWatchlistsElementsModel(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This provider feeds only the save watchlist settings interactor factory.
     */
    private static class EventCommunicatorProvider implements Provider<EventCommunicator> {
        private final ApplicationComponent applicationComponent;

        EventCommunicatorProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public EventCommunicator get() {
            return Preconditions.checkNotNull(
                    applicationComponent.provideEventCommunicator(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The summary chart service goes straight to the presenter factory without passing through an
     * interactor.
     */
    private static class ISummaryChartServiceProvider implements Provider<ISummaryChartService> {
        private final ApplicationComponent applicationComponent;

        ISummaryChartServiceProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public ISummaryChartService get() {
            return Preconditions.checkNotNull(
                    applicationComponent.providesISummaryChartService(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The Context returned here is used only by the color resource locator factory in the module.
     */
    private static class ApplicationContextProvider implements Provider<Context> {
        private final ApplicationComponent applicationComponent;

        ApplicationContextProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(
                    applicationComponent.provideApplicationContext(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
