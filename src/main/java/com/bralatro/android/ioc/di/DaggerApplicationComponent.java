package com.bralatro.android.ioc.di;

import android.content.Context;

import com.bralatro.account.AccountSessionHandler;
import com.bralatro.account.AccountSessionHandler_Factory;
import com.bralatro.account.account.presenter.AccountPresenter;
import com.bralatro.account.config.IAccountRemoteConfig;
import com.bralatro.account.details.types.AccountDetails;
import com.bralatro.account.main.view.AccountFragment;
import com.bralatro.account.main.view.AccountFragment_MembersInjector;
import com.bralatro.account.order.presenters.OrderItemPresenter;
import com.bralatro.account.order.presenters.OrderPresenter;
import com.bralatro.account.order.presenters.OrdersPresenter;
import com.bralatro.account.orders.view.OrderListItemView;
import com.bralatro.account.orders.view.OrderListItemView_MembersInjector;
import com.bralatro.account.orders.view.OrderView;
import com.bralatro.account.orders.view.OrderView_MembersInjector;
import com.bralatro.account.orders.view.OrdersFragment;
import com.bralatro.account.orders.view.OrdersFragment_MembersInjector;
import com.bralatro.account.positions.presenter.PositionActionsPresenter;
import com.bralatro.account.positions.presenter.PositionSummaryPresenter;
import com.bralatro.account.positions.presenter.PositionsPresenter;
import com.bralatro.account.positions.view.PositionCellItem;
import com.bralatro.account.positions.view.PositionSummaryStopLossGroupView;
import com.bralatro.account.positions.view.PositionSummaryView_MembersInjector;
import com.bralatro.account.positions.view.PositionSummaryWithActionsView;
import com.bralatro.account.positions.view.PositionSummaryWithActionsView_MembersInjector;
import com.bralatro.account.positions.view.PositionsFragment;
import com.bralatro.account.positions.view.PositionsFragment_MembersInjector;
import com.bralatro.account.positions.view.StopTriggerIndicatorVisibilityHelper;
import com.bralatro.account.positions.view.StopTriggerIndicatorVisibilityHelper_Factory;
import com.bralatro.account.value.presenter.AccountSummaryPresenter;
import com.bralatro.account.value.provider.AccountDetailsProvider;
import com.bralatro.account.value.provider.AccountDetailsProvider_Factory;
import com.bralatro.account.value.provider.AccountStateProvider;
import com.bralatro.account.value.provider.AccountStateProvider_Factory;
import com.bralatro.account.value.view.AccountSummaryView;
import com.bralatro.account.value.view.AccountSummaryView_MembersInjector;
import com.bralatro.analysis.AnalysisFragment;
import com.bralatro.analysis.AnalysisFragment_MembersInjector;
import com.bralatro.analysis.AnalysisTabProvider;
import com.bralatro.analysis.AnalysisTabProvider_Factory;
import com.bralatro.analysis.article.presenter.ArticleFormatter;
import com.bralatro.analysis.article.presenter.ArticleFormatter_Factory;
import com.bralatro.analysis.article.presenter.ArticlePresenter;
import com.bralatro.analysis.article.view.ArticleActivity;
import com.bralatro.analysis.article.view.ArticleActivity_MembersInjector;
import com.bralatro.analysis.content.presenter.ContentListPresenter;
import com.bralatro.analysis.insights.view.InsightsFragment;
import com.bralatro.analysis.insights.view.InsightsFragment_MembersInjector;
import com.bralatro.analysis.news.view.NewsFragment;
import com.bralatro.analysis.news.view.NewsFragment_MembersInjector;
import com.bralatro.android.ProductDetailsStateMachine;
import com.bralatro.android.activities.ActivityLoggedInBehaviour;
import com.bralatro.android.analytics.CrashlyticsAnalyticsReporter;
import com.bralatro.android.analytics.CrashlyticsAnalyticsReporter_Factory;
import com.bralatro.android.authentication.fast.FastAuthenticationActivityBehavior;
import com.bralatro.android.base.events.IEventDispatcher;
import com.bralatro.android.behaviors.activity.DialogDisplayerBehaviour;
import com.bralatro.android.behaviors.activity.DialogDisplayerBehaviour_MembersInjector;
import com.bralatro.android.buildfeatures.IBuildConfigProvider;
import com.bralatro.android.controls.factsheet.overview.BinaryDocumentPresenter;
import com.bralatro.android.controls.factsheet.overview.BinaryDocumentPresenter_Factory;
import com.bralatro.android.controls.factsheet.overview.FactsheetOverviewKeyInformationDocControl;
import com.bralatro.android.controls.factsheet.overview.FactsheetOverviewKeyInformationDocControl_MembersInjector;
import com.bralatro.android.controls.factsheet.overview.FactsheetOverviewMorningStarControl;
import com.bralatro.android.controls.factsheet.overview.FactsheetOverviewMorningStarControl_MembersInjector;
import com.bralatro.android.fragments.pricealerts.PriceAlertsFragment;
import com.bralatro.android.fragments.pricealerts.PriceAlertsFragment_MembersInjector;
import com.bralatro.android.ioc.di.account.AccountComponent;
import com.bralatro.android.ioc.di.account.AccountModule_ProvideAccountModelFactory;
import com.bralatro.android.ioc.di.account.AccountModule_ProvideAccountSettingsModelFactory;
import com.bralatro.android.ioc.di.account.AccountModule_ProvideLocaleUtilsFactory;
import com.bralatro.android.ioc.di.account.AccountModule_ProvidePersistentDataSyncServiceFactory;
import com.bralatro.android.ioc.di.account.AccountModule_ProviderAccountRemoteConfigFactory;
import com.bralatro.android.model.AccountSettingsModel;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.AppModelWrapper;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.mvp.charts.SummaryChartProvider;
import com.bralatro.android.mvp.charts.SummaryChartProvider_Factory;
import com.bralatro.android.mvp.charts.SummaryChartView;
import com.bralatro.android.mvp.charts.SummaryChartView_MembersInjector;
import com.bralatro.android.mvp.common.GlobalEventBus.EventCommunicator;
import com.bralatro.android.mvp.customhome.controls.chartstile.data.TileDataProvider;
import com.bralatro.android.mvp.customhome.controls.chartstile.network.GroupedProductChartDataRequestEvent_Factory;
import com.bralatro.android.mvp.customhome.controls.chartstile.network.GroupedProductChartDataRequestTaskFactory_Factory;
import com.bralatro.android.mvp.utils.handler.IHandler;
import com.bralatro.android.mvp.utils.schedulers.ISchedulerHelper;
import com.bralatro.android.mvp.utils.schedulers.MainThreadScheduler_Factory;
import com.bralatro.android.newsettings.accountdetails.AccountDetailsFragment;
import com.bralatro.android.newsettings.accountdetails.AccountDetailsFragment_MembersInjector;
import com.bralatro.android.newsettings.accountdetails.AccountSettingsPresenter;
import com.bralatro.android.newsettings.accountdetails.AccountSettingsPresenter_Factory;
import com.bralatro.android.newsettings.accountdetails.TaxSettingsActivity;
import com.bralatro.android.newsettings.accountdetails.TaxSettingsActivity_MembersInjector;
import com.bralatro.android.newsettings.accountdetails.TaxSettingsPresenter;
import com.bralatro.android.pricesubscriptions.ISubscriptionPlanUpdates;
import com.bralatro.android.services.summarychart.chartprovider.IChartProvider;
import com.bralatro.android.services.summarychart.chartprovider.cache.ChartCache;
import com.bralatro.android.services.summarychart.chartprovider.cache.ChartCache_Factory;
import com.bralatro.android.services.summarychart.chartprovider.network.NetworkChartProvider_Factory;
import com.bralatro.android.services.summarychart.serviceapi.ISummaryChartService;
import com.bralatro.android.settings.SettingsApi;
import com.bralatro.android.settings.SettingsApi_Factory;
import com.bralatro.android.util.IServerTimeProvider;
import com.bralatro.android.util.analytics.IAnalytics;
import com.bralatro.android.view.model.WatchlistsElementsModel;
import com.bralatro.charts.presenter.SummaryChartPresenter;
import com.bralatro.charts.usecase.ISummaryChartProvider;
import com.bralatro.config.api.DocumentApi;
import com.bralatro.config.api.DocumentApi_Factory;
import com.bralatro.config.document.usecase.DocumentProvider;
import com.bralatro.config.document.usecase.DocumentProvider_Factory;
import com.bralatro.feature.CCMSFeatureAvailabilityProvider;
import com.bralatro.feature.CCMSFeatureAvailabilityProvider_Factory;
import com.bralatro.information.api.ContentApi;
import com.bralatro.information.api.ContentApi_Factory;
import com.bralatro.information.content.usecase.InformationProvider;
import com.bralatro.information.content.usecase.InformationProvider_Factory;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.main.bottombar.BottomBarItemsProvider;
import com.bralatro.main.bottombar.BottomBarItemsProvider_Factory;
import com.bralatro.main.view.MainActivity;
import com.bralatro.main.view.MainActivity_MembersInjector;
import com.bralatro.network.INetworkConnectivityMonitor;
import com.bralatro.network.INetworkServiceMessenger;
import com.bralatro.network.NetworkConnectivityMonitor;
import com.bralatro.network.NetworkConnectivityMonitor_Factory;
import com.bralatro.network.RequestHandler;
import com.bralatro.network.RequestHandler_Factory;
import com.bralatro.network.StreamingHandler;
import com.bralatro.network.StreamingHandler_Factory;
import com.bralatro.network.cache.INetworkCacheFactory;
import com.bralatro.network.cache.NetworkCacheFactory;
import com.bralatro.network.cache.NetworkCacheFactory_Factory;
import com.bralatro.persistence.service.PersistentDataSyncService;
import com.bralatro.persistence.settings.AndroidPreferencesFactory;
import com.bralatro.persistence.settings.AndroidPreferencesFactory_Factory;
import com.bralatro.persistence.settings.DataCompat;
import com.bralatro.persistence.settings.DataCompat_Factory;
import com.bralatro.persistence.settings.GlobalStorage;
import com.bralatro.persistence.settings.GlobalStorage_Factory;
import com.bralatro.persistence.settings.usecase.LocalSettingsStorage;
import com.bralatro.persistence.settings.usecase.LocalSettingsStorage_Factory;
import com.bralatro.persistence.settings.usecase.PersistentReferenceFactory;
import com.bralatro.persistence.settings.usecase.PersistentReferenceFactory_Factory;
import com.bralatro.persistence.settings.usecase.ProductsSettingsProvider;
import com.bralatro.persistence.settings.usecase.ProductsSettingsProvider_Factory;
import com.bralatro.persistence.settings.usecase.RemoteSettingsStorage;
import com.bralatro.persistence.settings.usecase.RemoteSettingsStorage_Factory;
import com.bralatro.persistence.settings.usecase.SettingsProvider;
import com.bralatro.persistence.settings.usecase.SettingsProviderCompat;
import com.bralatro.persistence.settings.usecase.SettingsProviderCompat_Factory;
import com.bralatro.persistence.settings.usecase.SettingsProvider_Factory;
import com.bralatro.persistence.watchlists.usecase.IWatchlistValidator;
import com.bralatro.persistence.watchlists.usecase.WatchlistLimitValidator;
import com.bralatro.persistence.watchlists.usecase.WatchlistLimitValidator_Factory;
import com.bralatro.persistence.watchlists.usecase.WatchlistNameValidator;
import com.bralatro.persistence.watchlists.usecase.WatchlistNameValidator_Factory;
import com.bralatro.persistence.watchlists.usecase.WatchlistProvider;
import com.bralatro.persistence.watchlists.usecase.WatchlistProvider_Factory;
import com.bralatro.product.details.usecase.ProductDetailsProvider;
import com.bralatro.product.details.usecase.ProductDetailsProvider_Factory;
import com.bralatro.product.prices.usecase.PricesProvider;
import com.bralatro.product.prices.usecase.PricesProvider_Factory;
import com.bralatro.product.search.ProductSearchProvider;
import com.bralatro.product.search.ProductSearchProvider_Factory;
import com.bralatro.products.details.api.ProductDetailsApi;
import com.bralatro.products.details.api.ProductDetailsApi_Factory;
import com.bralatro.products.dynamictab.presenter.DynamicTabPresenter;
import com.bralatro.products.info.actions.AddToWatchlistActionBehavior;
import com.bralatro.products.info.actions.AddToWatchlistActionBehavior_MembersInjector;
import com.bralatro.products.info.navigation.FactsheetNavigation;
import com.bralatro.products.info.navigation.OrderScreenNavigation;
import com.bralatro.products.info.presenter.AddProductsToWatchlistPresenter;
import com.bralatro.products.info.presenter.PerformanceCalculator;
import com.bralatro.products.info.presenter.PerformanceCalculator_Factory;
import com.bralatro.products.info.presenter.ProductInformationPresenter;
import com.bralatro.products.info.view.ProductInformationView;
import com.bralatro.products.info.view.ProductInformationView_MembersInjector;
import com.bralatro.products.listing.presenter.ProductNameListPresenter;
import com.bralatro.products.listing.view.ProductListFragment;
import com.bralatro.products.listing.view.ProductListFragment_MembersInjector;
import com.bralatro.products.listing.view.ProductMultiSelectionListActivity;
import com.bralatro.products.listing.view.ProductMultiSelectionListActivity_MembersInjector;
import com.bralatro.products.listing.view.ProductWithChartListView;
import com.bralatro.products.listing.view.ProductWithChartListView_MembersInjector;
import com.bralatro.products.main.view.DynamicTabFragment;
import com.bralatro.products.main.view.DynamicTabFragment_MembersInjector;
import com.bralatro.products.main.view.ProductsFragment;
import com.bralatro.products.prices.PriceFormatter;
import com.bralatro.products.prices.PriceFormatter_Factory;
import com.bralatro.products.prices.api.PricesApi;
import com.bralatro.products.prices.api.PricesApi_Factory;
import com.bralatro.products.search.api.ProductSearchApi;
import com.bralatro.products.search.api.ProductSearchApi_Factory;
import com.bralatro.products.search.presenter.ProductSelectionPresenter;
import com.bralatro.products.search.presenter.ProductsFromSearchPresenter;
import com.bralatro.products.search.view.ProductSearchResultsFragment;
import com.bralatro.products.search.view.ProductSearchResultsFragment_MembersInjector;
import com.bralatro.products.search.view.ProductSearchSelectionActivity;
import com.bralatro.products.search.view.ProductSearchSelectionActivity_MembersInjector;
import com.bralatro.products.topical.TopicalPresenter;
import com.bralatro.products.topical.view.TopicalFragment;
import com.bralatro.products.topical.view.TopicalFragment_MembersInjector;
import com.bralatro.products.watchlist.presenter.WatchlistEditPresenter;
import com.bralatro.products.watchlist.presenter.WatchlistsPresenter;
import com.bralatro.products.watchlist.view.WatchlistCreateOrEditActivity;
import com.bralatro.products.watchlist.view.WatchlistCreateOrEditActivity_MembersInjector;
import com.bralatro.products.watchlist.view.WatchlistFragment;
import com.bralatro.products.watchlist.view.WatchlistsActivity;
import com.bralatro.products.watchlist.view.WatchlistsActivity_MembersInjector;
import com.bralatro.products.watchlist.view.WatchlistsFragment;
import com.bralatro.products.watchlist.view.WatchlistsFragment_MembersInjector;
import com.bralatro.rx.IMainThreadScheduler;
import com.bralatro.rx.retry.IRetryHandlerFactory;
import com.bralatro.rx.retry.RetryHandlerFactory;
import com.bralatro.rx.retry.RetryHandlerFactory_Factory;
import com.bralatro.trading.calculators.ProfitLossCalculator;
import com.bralatro.trading.calculators.ProfitLossCalculator_Factory;
import com.bralatro.trading.usecase.OrdersApi;
import com.bralatro.trading.usecase.OrdersApi_Factory;
import com.bralatro.trading.usecase.OrdersProvider;
import com.bralatro.trading.usecase.OrdersProvider_Factory;
import com.bralatro.trading.usecase.PendingOrdersProvider;
import com.bralatro.trading.usecase.PendingOrdersProvider_Factory;
import com.bralatro.trading.usecase.PositionsProvider;
import com.bralatro.trading.usecase.PositionsProvider_Factory;
import com.bralatro.trading.usecase.TrailingUpdatedOrdersProvider;
import com.bralatro.trading.usecase.TrailingUpdatedOrdersProvider_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;

import java.util.Set;

import javax.inject.Provider;

/**
 * The application-wide object graph. Almost every binding is double-checked, so each is built
 * lazily on first get() and then shared for the life of this component. Account-scoped graphs are
 * made from it through createAccountComponentBuilder().
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<ISchedulerHelper> provideSchedulerProvider;

  private Provider<AppModelWrapper> provideAppModelWrapperProvider;

  private Provider<AppModel> provideAppModelProvider;

  private Provider<AppConfigurationUtil> provideAppConfigurationUtilProvider;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<ProductDetailsStateMachine> provideProductDetailsStateMachineProvider;

  private Provider<IEventDispatcher> provideEventDispatcherProvider;

  private Provider<WatchlistsElementsModel> provideWatchlistsElementsModelProvider;

  private Provider<EventCommunicator> provideEventCommunicatorProvider;

  private Provider<TileDataProvider> provideTileDataProvider;

  private Provider<IChartProvider> provideCachedChartProvider;

  private Provider<ISummaryChartService> providesISummaryChartServiceProvider;

  private Provider<IServerTimeProvider> provideServerTimeProvider;

  private ApplicationModule applicationModule;

  private Provider<AccountSessionHandler> accountSessionHandlerProvider;

  private Provider<GlobalStorage> globalStorageProvider;

  private Provider<RequestHandler> requestHandlerProvider;

  private Provider<INetworkConnectivityMonitor> provideConnectionMonitorProvider;

  private Provider<RetryHandlerFactory> retryHandlerFactoryProvider;

  private Provider<IRetryHandlerFactory> provideRetryHandlerFactoryProvider;

  private Provider<WatchlistNameValidator> watchlistNameValidatorProvider;

  private Provider<IBuildConfigProvider> provideBuildConfigProvider;

  private Provider<ProductSearchProvider> productSearchProvider;

  private Provider<IHandler> providesIHandlerProvider;

  private Provider<IMainThreadScheduler> provideMainThreadSchedulerProvider;

  private Provider<ProductDetailsApi> productDetailsApiProvider;

  private Provider<AndroidPreferencesFactory> androidPreferencesFactoryProvider;

  private Provider<PersistentReferenceFactory> persistentReferenceFactoryProvider;

  private Provider<StreamingHandler> streamingHandlerProvider;

  private Provider<PerformanceCalculator> performanceCalculatorProvider;

  private Provider<SummaryChartProvider> summaryChartProvider;

  private Provider<ISummaryChartProvider> provideSummaryChartProvider;

  private Provider<ContentApi> contentApiProvider;

  private Provider<CrashlyticsAnalyticsReporter> crashlyticsAnalyticsReporterProvider;

  private Provider<DocumentApi> documentApiProvider;

  private Provider<INetworkCacheFactory> bindNetworkCacheFactoryProvider;

  private Provider<DocumentProvider> documentProvider;

  private NetworkChartProvider_Factory networkChartProvider;

  private Provider<ChartCache> chartCacheProvider;

  private Provider<ISubscriptionPlanUpdates> provideSubscriptionPlanModelProvider;

  private Provider<NetworkConnectivityMonitor> networkConnectivityMonitorProvider;

  private Provider<ProductSearchApi> productSearchApiProvider;

  private Provider<NetworkCacheFactory> networkCacheFactoryProvider;

  private Provider<INetworkServiceMessenger> provideServiceMessengerProvider;

  /**
   * Only reachable through Builder.build(), so builder.applicationModule is never null here.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached: each call builds a new FactsheetNavigation, but all of them share the one
   * dispatcher and app model held by the double-checked providers. Account-scoped code reaches it
   * through DaggerApplicationComponent.this.
   */
  private FactsheetNavigation getFactsheetNavigation() {
    return new FactsheetNavigation(provideEventDispatcherProvider.get(), provideAppModelProvider.get());
  }

  /**
   * Fills every provider field in one pass, and the order is a rule. Each factory keeps the
   * Provider reference it is given at create time. If a field is read here before it has been
   * assigned, the factory holds null and fails on its first get(). So a field must be assigned
   * above every line that passes it on: for example, provideAppModelProvider is set before the
   * watchlists-elements and tile-data factories use it.
   */
  private void initialize(final Builder builder) {
    this.provideSchedulerProvider = DoubleCheck.provider(ApplicationModule_ProvideSchedulerFactory.create());
    this.provideAppModelWrapperProvider = DoubleCheck.provider(ApplicationModule_ProvideAppModelWrapperFactory.create());
    this.provideAppModelProvider = DoubleCheck.provider(ApplicationModule_ProvideAppModelFactory.create());
    this.provideAppConfigurationUtilProvider = DoubleCheck.provider(ApplicationModule_ProvideAppConfigurationUtilFactory.create());
    // The application context is the only binding here that reads the module instance from the
    // builder. Because of this, build() refuses to run without a module.
    this.provideApplicationContextProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
    this.provideProductDetailsStateMachineProvider = DoubleCheck.provider(ApplicationModule_ProvideProductDetailsStateMachineFactory.create());
    this.provideEventDispatcherProvider = DoubleCheck.provider(ApplicationModule_ProvideEventDispatcherFactory.create());
    this.provideWatchlistsElementsModelProvider = DoubleCheck.provider(ApplicationModule_ProvideWatchlistsElementsModelFactory.create(provideAppModelProvider));
    this.provideEventCommunicatorProvider = DoubleCheck.provider(ApplicationModule_ProvideEventCommunicatorFactory.create());
    this.provideTileDataProvider = DoubleCheck.provider(ApplicationModule_ProvideTileDataProviderFactory.create(provideAppModelProvider));
    // This is not wrapped in a memoizer, so each get() on it builds a new NetworkChartProvider. In
    // this class it is read only by provideCachedChartProvider, which is double-checked, so at
    // most one NetworkChartProvider is built per component.
    this.networkChartProvider =
        NetworkChartProvider_Factory.create(
            GroupedProductChartDataRequestTaskFactory_Factory.create(),
            GroupedProductChartDataRequestEvent_Factory.create());
    this.provideServerTimeProvider = DoubleCheck.provider(ApplicationModule_ProvideServerTimeProviderFactory.create(provideAppModelWrapperProvider));
    this.provideSubscriptionPlanModelProvider = DoubleCheck.provider(ApplicationModule_ProvideSubscriptionPlanModelFactory.create());
    // Needs provideServerTimeProvider and provideSubscriptionPlanModelProvider assigned on the two
    // lines above. The cached chart provider below then needs both this cache and
    // networkChartProvider.
    this.chartCacheProvider =
        DoubleCheck.provider(
            ChartCache_Factory.create(provideServerTimeProvider, provideSubscriptionPlanModelProvider));
    this.provideCachedChartProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideCachedChartProviderFactory.create(
                networkChartProvider, chartCacheProvider));
    this.providesIHandlerProvider = DoubleCheck.provider(ApplicationModule_ProvidesIHandlerFactory.create());
    this.providesISummaryChartServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidesISummaryChartServiceFactory.create(
                provideCachedChartProvider, providesIHandlerProvider, provideServerTimeProvider));
    // Kept for the two methods below that call module methods on every request. Assigning it after
    // the providers is fine, because those methods only run after construction.
    this.applicationModule = builder.applicationModule;
    this.accountSessionHandlerProvider = DoubleCheck.provider(AccountSessionHandler_Factory.create());
    this.globalStorageProvider = DoubleCheck.provider(GlobalStorage_Factory.create(provideApplicationContextProvider));
    this.provideServiceMessengerProvider = DoubleCheck.provider(ApplicationModule_ProvideServiceMessengerFactory.create());
    // The request and streaming handlers share the single service messenger assigned on the line
    // above.
    this.requestHandlerProvider = DoubleCheck.provider(RequestHandler_Factory.create(provideServiceMessengerProvider));
    this.networkConnectivityMonitorProvider = DoubleCheck.provider(NetworkConnectivityMonitor_Factory.create(provideApplicationContextProvider));
    // The interface binding goes through the concrete monitor above, so both names resolve to the
    // same double-checked chain.
    this.provideConnectionMonitorProvider = DoubleCheck.provider(ApplicationModule_ProvideConnectionMonitorFactory.create(networkConnectivityMonitorProvider));
    this.retryHandlerFactoryProvider = DoubleCheck.provider(RetryHandlerFactory_Factory.create(provideConnectionMonitorProvider));
    // Retry handling for every presenter goes through this one instance, which depends on the
    // connectivity monitor.
    this.provideRetryHandlerFactoryProvider =
        DoubleCheck.provider(ApplicationModule_ProvideRetryHandlerFactoryFactory.create(retryHandlerFactoryProvider));
    this.watchlistNameValidatorProvider = DoubleCheck.provider(WatchlistNameValidator_Factory.create());
    this.provideBuildConfigProvider = DoubleCheck.provider(ApplicationModule_ProvideBuildConfigProviderFactory.create());
    this.productSearchApiProvider = DoubleCheck.provider(ProductSearchApi_Factory.create(requestHandlerProvider));
    // Needs productSearchApiProvider from the line above. It is application-wide, so all account
    // components search through one instance.
    this.productSearchProvider = DoubleCheck.provider(ProductSearchProvider_Factory.create((Provider) productSearchApiProvider));
    this.provideMainThreadSchedulerProvider = DoubleCheck.provider(ApplicationModule_ProvideMainThreadSchedulerFactory.create(MainThreadScheduler_Factory.create()));
    this.productDetailsApiProvider = DoubleCheck.provider(ProductDetailsApi_Factory.create(requestHandlerProvider, provideAppModelProvider));
    this.androidPreferencesFactoryProvider = DoubleCheck.provider(AndroidPreferencesFactory_Factory.create(provideApplicationContextProvider));
    this.persistentReferenceFactoryProvider = DoubleCheck.provider(PersistentReferenceFactory_Factory.create());
    this.streamingHandlerProvider = DoubleCheck.provider(StreamingHandler_Factory.create(provideServiceMessengerProvider));
    this.performanceCalculatorProvider = DoubleCheck.provider(PerformanceCalculator_Factory.create());
    this.summaryChartProvider = DoubleCheck.provider(SummaryChartProvider_Factory.create(providesISummaryChartServiceProvider));
    this.provideSummaryChartProvider = DoubleCheck.provider(ApplicationModule_ProvideSummaryChartProviderFactory.create(summaryChartProvider));
    this.contentApiProvider = DoubleCheck.provider(ContentApi_Factory.create(requestHandlerProvider, streamingHandlerProvider));
    this.crashlyticsAnalyticsReporterProvider = DoubleCheck.provider(CrashlyticsAnalyticsReporter_Factory.create());
    this.documentApiProvider = DoubleCheck.provider(DocumentApi_Factory.create(requestHandlerProvider));
    // SingleCheck caches the first value it builds but takes no lock. Two threads reaching it at
    // the same moment could each build a NetworkCacheFactory.
    this.networkCacheFactoryProvider = SingleCheck.provider(NetworkCacheFactory_Factory.create());
    // Wraps the SingleCheck in a locking DoubleCheck, so the INetworkCacheFactory binding returns
    // one instance even on a concurrent first call. networkCacheFactoryProvider is read nowhere
    // else in this class, so every consumer goes through this wrapper.
    this.bindNetworkCacheFactoryProvider = DoubleCheck.provider((Provider) networkCacheFactoryProvider);
    // Uses the locking INetworkCacheFactory binding, not the SingleCheck one. Article formatting
    // and binary documents in account components share this one provider.
    this.documentProvider =
        DoubleCheck.provider(DocumentProvider_Factory.create((Provider) documentApiProvider, bindNetworkCacheFactoryProvider));
  }

  /**
   * Returns a new builder on every call. Each account component built from it has its own
   * account-scoped instances.
   */
  @Override
  public AccountComponent.Builder createAccountComponentBuilder() {
    return new AccountComponentBuilder();
  }

  @Override
  public ISchedulerHelper provideScheduler() {
    return provideSchedulerProvider.get();
  }

  @Override
  public AppModelWrapper provideAppModelWrapper() {
    return provideAppModelWrapperProvider.get();
  }

  @Override
  public AppModel provideAppModel() {
    return provideAppModelProvider.get();
  }

  @Override
  public AppConfigurationUtil provideAppConfigurationUtil() {
    return provideAppConfigurationUtilProvider.get();
  }

  @Override
  public Context provideApplicationContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public ProductDetailsStateMachine provideProductDetailsStateMachine() {
    return provideProductDetailsStateMachineProvider.get();
  }

  @Override
  public IEventDispatcher provideEventDispatcher() {
    return provideEventDispatcherProvider.get();
  }

  @Override
  public WatchlistsElementsModel provideWatchlistsElementsModel() {
    return provideWatchlistsElementsModelProvider.get();
  }

  @Override
  public EventCommunicator provideEventCommunicator() {
    return provideEventCommunicatorProvider.get();
  }

  @Override
  public TileDataProvider provideTileDataProvider() {
    return provideTileDataProvider.get();
  }

  @Override
  public ISummaryChartService providesISummaryChartService() {
    return providesISummaryChartServiceProvider.get();
  }

  @Override
  public IServerTimeProvider provideServerTimeProvider() {
    return provideServerTimeProvider.get();
  }

  /**
   * Not cached: each call builds a new behaviour from the module and the shared app model.
   */
  @Override
  public ActivityLoggedInBehaviour activityLoggedInBehaviour() {
    return ApplicationModule_ActivityLoggedInBehaviourFactory.proxyActivityLoggedInBehaviour(applicationModule, provideAppModelProvider.get());
  }

  /**
   * Asks the module every time; nothing here caches the result.
   */
  @Override
  public IAnalytics analytics() {
    return ApplicationModule_ProvideAnalyticsFactory.proxyProvideAnalytics(applicationModule);
  }

  @Override
  public AccountSessionHandler getAccountSessionHandler() {
    return accountSessionHandlerProvider.get();
  }

  @Override
  public GlobalStorage getGlobalStorage() {
    return globalStorageProvider.get();
  }

  @Override
  public void inject(DialogDisplayerBehaviour dialogDisplayerBehaviour) {
    injectDialogDisplayerBehaviour(dialogDisplayerBehaviour);
  }

  @Override
  public void inject(PriceAlertsFragment priceAlertsFragment) {
    injectPriceAlertsFragment(priceAlertsFragment);
  }

  /**
   * Sets nothing on the argument; this component supplies no members for this type.
   */
  @Override
  public void inject(FastAuthenticationActivityBehavior fastAuthenticationActivityBehavior) {
  }

  /**
   * The app model and dispatcher are application-wide singletons, so every behaviour shares them.
   */
  private DialogDisplayerBehaviour injectDialogDisplayerBehaviour(DialogDisplayerBehaviour instance) {
    DialogDisplayerBehaviour_MembersInjector.injectAppModel(instance, provideAppModelProvider.get());
    DialogDisplayerBehaviour_MembersInjector.injectEventDispatcher(instance, provideEventDispatcherProvider.get());
    return instance;
  }

  private PriceAlertsFragment injectPriceAlertsFragment(PriceAlertsFragment instance) {
    // Each fragment receives its own FactsheetNavigation instance.
    PriceAlertsFragment_MembersInjector.injectFactsheetNavigation(instance, getFactsheetNavigation());
    return instance;
  }

  /**
   * Collects the one required module; build() checks it before construction.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * Rejects null at once through Preconditions.checkNotNull. The later build() check therefore
     * only catches a module that was never set. Calling this twice keeps the last module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Fails early with IllegalStateException if applicationModule(...) was never called. Otherwise
     * the context provider would be created with a null module.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }
  }

  /**
   * A non-static inner class, so each account component it builds is tied to this application
   * component and its singletons.
   */
  private final class AccountComponentBuilder implements AccountComponent.Builder {
    private AccountDetails accountDetails;

    @Override
    public AccountComponentBuilder accountDetails(AccountDetails accountDetails) {
      // Null is rejected here; a second call replaces the first details.
      this.accountDetails = Preconditions.checkNotNull(accountDetails);
      return this;
    }

    @Override
    public AccountComponent build() {
      // Without account details, the local settings storage would have no account to read, so
      // building is refused.
      if (accountDetails == null) {
        throw new IllegalStateException(AccountDetails.class.getCanonicalName() + " must be set");
      }
      return new AccountComponentImpl(this);
    }
  }

  /**
   * One instance per built AccountComponent. Its DoubleCheck fields are scoped to this instance,
   * so a second component built from other AccountDetails gets its own settings, watchlists,
   * prices, orders and positions. As an inner class it reads the enclosing component's providers
   * directly, such as requestHandlerProvider, streamingHandlerProvider and
   * provideRetryHandlerFactoryProvider. Those application-wide instances are therefore shared by
   * every account component.
   */
  private final class AccountComponentImpl implements AccountComponent {
    private Provider<CCMSFeatureAvailabilityProvider> cCMSFeatureAvailabilityProvider;

    private Provider<ProductDetailsProvider> productDetailsProvider;

    private Provider<WatchlistProvider> watchlistProvider;

    private Provider<WatchlistLimitValidator> watchlistLimitValidatorProvider;

    private Provider<IAccountRemoteConfig> providerAccountRemoteConfigProvider;

    private Provider<Set<IWatchlistValidator>> setOfIWatchlistValidatorProvider;

    private Provider<SettingsProvider> settingsProvider;

    private Provider<SettingsProviderCompat> settingsProviderCompatProvider;

    private Provider<PersistentDataSyncService> providePersistentDataSyncServiceProvider;

    private Provider<DataCompat> dataCompatProvider;

    private Provider<SettingsApi> settingsApiProvider;

    private Provider<RemoteSettingsStorage> remoteSettingsStorageProvider;

    private Provider<LocalSettingsStorage> localSettingsStorageProvider;

    /**
     * Provides the AccountDetails value itself. Do not confuse it with
     * accountDetailsProviderProvider below, which provides the AccountDetailsProvider class.
     */
    private Provider<AccountDetails> accountDetailsProvider;

    private Provider<ProductsSettingsProvider> productsSettingsProvider;

    private Provider<PricesApi> pricesApiProvider;

    private Provider<PricesProvider> pricesProvider;

    private Provider<PriceFormatter> priceFormatterProvider;

    private Provider<LocaleUtils> provideLocaleUtilsProvider;

    /**
     * Provides an AccountDetailsProvider instance, built from the locale utilities. This is a
     * different thing from accountDetailsProvider above.
     */
    private Provider<AccountDetailsProvider> accountDetailsProviderProvider;

    private Provider<OrdersApi> ordersApiProvider;

    private Provider<OrdersProvider> ordersProvider;

    private Provider<TrailingUpdatedOrdersProvider> trailingUpdatedOrdersProvider;

    private Provider<PositionsProvider> positionsProvider;

    private Provider<PendingOrdersProvider> pendingOrdersProvider;

    private Provider<AccountModel> provideAccountModelProvider;

    private Provider<AccountStateProvider> accountStateProvider;

    private Provider<ProfitLossCalculator> profitLossCalculatorProvider;

    private Provider<StopTriggerIndicatorVisibilityHelper> stopTriggerIndicatorVisibilityHelperProvider;

    private Provider<AnalysisTabProvider> analysisTabProvider;

    private Provider<InformationProvider> informationProvider;

    private Provider<ArticleFormatter> articleFormatterProvider;

    private Provider<BottomBarItemsProvider> bottomBarItemsProvider;

    private Provider<AccountSettingsModel> provideAccountSettingsModelProvider;

    private Provider<AccountSettingsPresenter> accountSettingsPresenterProvider;

    private Provider<BinaryDocumentPresenter> binaryDocumentPresenterProvider;

    /**
     * Only reachable through AccountComponentBuilder.build(), so builder.accountDetails is never
     * null here.
     */
    private AccountComponentImpl(AccountComponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Not scoped: each call builds a new presenter. It mixes the application-wide product search,
     * scheduler and retry factory with the account-scoped product details provider.
     */
    private ProductsFromSearchPresenter getProductsFromSearchPresenter() {
      return new ProductsFromSearchPresenter(productSearchProvider.get(), provideMainThreadSchedulerProvider.get(), provideRetryHandlerFactoryProvider.get(), productDetailsProvider.get());
    }

    private WatchlistsPresenter getWatchlistsPresenter() {
      return new WatchlistsPresenter(watchlistProvider.get(), provideMainThreadSchedulerProvider.get(), provideRetryHandlerFactoryProvider.get());
    }

    private ProductInformationPresenter getProductInformationPresenter() {
      return new ProductInformationPresenter(pricesProvider.get(), productDetailsProvider.get(), performanceCalculatorProvider.get(), provideRetryHandlerFactoryProvider.get(), provideMainThreadSchedulerProvider.get());
    }

    private OrderScreenNavigation getOrderScreenNavigation() {
      return new OrderScreenNavigation(provideEventDispatcherProvider.get());
    }

    private WatchlistEditPresenter getWatchlistEditPresenter() {
      return new WatchlistEditPresenter(watchlistProvider.get(), provideMainThreadSchedulerProvider.get(), provideRetryHandlerFactoryProvider.get());
    }

    private ProductNameListPresenter getProductNameListPresenter() {
      return new ProductNameListPresenter(productDetailsProvider.get(), provideMainThreadSchedulerProvider.get(), provideRetryHandlerFactoryProvider.get());
    }

    private ProductSelectionPresenter getProductSelectionPresenter() {
      return new ProductSelectionPresenter(productSearchProvider.get(), productDetailsProvider.get(), provideMainThreadSchedulerProvider.get(), provideRetryHandlerFactoryProvider.get());
    }

    private TopicalPresenter getTopicalPresenter() {
      return new TopicalPresenter(productSearchProvider.get(), provideMainThreadSchedulerProvider.get(), provideRetryHandlerFactoryProvider.get());
    }

    private DynamicTabPresenter getDynamicTabPresenter() {
      return new DynamicTabPresenter(productSearchProvider.get(), provideMainThreadSchedulerProvider.get(), provideRetryHandlerFactoryProvider.get());
    }

    private AddProductsToWatchlistPresenter getAddProductsToWatchlistPresenter() {
      return new AddProductsToWatchlistPresenter(watchlistProvider.get(), watchlistLimitValidatorProvider.get(), provideMainThreadSchedulerProvider.get(), provideRetryHandlerFactoryProvider.get());
    }

    private AccountSummaryPresenter getAccountSummaryPresenter() {
      return new AccountSummaryPresenter(accountDetailsProviderProvider.get(), accountStateProvider.get(), provideMainThreadSchedulerProvider.get(), provideRetryHandlerFactoryProvider.get());
    }

    private PositionsPresenter getPositionsPresenter() {
      return new PositionsPresenter(positionsProvider.get(), productDetailsProvider.get(), provideMainThreadSchedulerProvider.get(), provideRetryHandlerFactoryProvider.get());
    }

    private OrdersPresenter getOrdersPresenter() {
      return new OrdersPresenter(pendingOrdersProvider.get(), productDetailsProvider.get(), provideMainThreadSchedulerProvider.get(), provideRetryHandlerFactoryProvider.get());
    }

    private OrderPresenter getOrderPresenter() {
      return new OrderPresenter(pricesProvider.get(), productDetailsProvider.get(), profitLossCalculatorProvider.get(), provideMainThreadSchedulerProvider.get(), provideRetryHandlerFactoryProvider.get(), stopTriggerIndicatorVisibilityHelperProvider.get());
    }

    private PositionSummaryPresenter getPositionSummaryPresenter() {
      return new PositionSummaryPresenter(pricesProvider.get(), productDetailsProvider.get(), profitLossCalculatorProvider.get(), provideMainThreadSchedulerProvider.get(), provideRetryHandlerFactoryProvider.get());
    }

    private PositionActionsPresenter getPositionActionsPresenter() {
      return new PositionActionsPresenter(productDetailsProvider.get(), pricesProvider.get(), provideMainThreadSchedulerProvider.get(), provideRetryHandlerFactoryProvider.get());
    }

    private SummaryChartPresenter getSummaryChartPresenter() {
      return new SummaryChartPresenter(provideRetryHandlerFactoryProvider.get(), provideMainThreadSchedulerProvider.get(), provideSummaryChartProvider.get(), pricesProvider.get());
    }

    private AccountPresenter getAccountPresenter() {
      return new AccountPresenter(positionsProvider.get(), pendingOrdersProvider.get(), provideMainThreadSchedulerProvider.get(), provideRetryHandlerFactoryProvider.get());
    }

    private ContentListPresenter getContentListPresenter() {
      return new ContentListPresenter(informationProvider.get(), provideMainThreadSchedulerProvider.get(), provideRetryHandlerFactoryProvider.get());
    }

    private ArticlePresenter getArticlePresenter() {
      return new ArticlePresenter(articleFormatterProvider.get(), informationProvider.get(), provideMainThreadSchedulerProvider.get(), provideRetryHandlerFactoryProvider.get());
    }

    private OrderItemPresenter getOrderItemPresenter() {
      return new OrderItemPresenter(productDetailsProvider.get(), provideMainThreadSchedulerProvider.get(), provideRetryHandlerFactoryProvider.get());
    }

    private TaxSettingsPresenter getTaxSettingsPresenter() {
      return new TaxSettingsPresenter(provideAccountSettingsModelProvider.get(), provideMainThreadSchedulerProvider.get(), provideRetryHandlerFactoryProvider.get(), accountStateProvider.get());
    }

    /**
     * Same ordering rule as the outer initialize: a provider must be assigned before a later
     * factory receives it. settingsApiProvider comes before the data sync service, which comes
     * before settings, compat, data compat and watchlists. The outer fields used here are already
     * set, because this class can only be built after the outer constructor has returned.
     */
    private void initialize(final AccountComponentBuilder builder) {
      this.settingsApiProvider = DoubleCheck.provider(SettingsApi_Factory.create(requestHandlerProvider));
      // Needs settingsApiProvider and the outer retry handler factory, both assigned by this
      // point.
      this.providePersistentDataSyncServiceProvider =
          DoubleCheck.provider(
              AccountModule_ProvidePersistentDataSyncServiceFactory.create(
                  (Provider) settingsApiProvider, provideRetryHandlerFactoryProvider));
      this.settingsProvider = DoubleCheck.provider(SettingsProvider_Factory.create(providePersistentDataSyncServiceProvider));
      // Must follow settingsProvider. Data compat and remote settings storage below both take this
      // compat instance.
      this.settingsProviderCompatProvider = DoubleCheck.provider(SettingsProviderCompat_Factory.create(settingsProvider));
      this.dataCompatProvider = DoubleCheck.provider(DataCompat_Factory.create(settingsProviderCompatProvider, providePersistentDataSyncServiceProvider));
      this.providerAccountRemoteConfigProvider = DoubleCheck.provider(AccountModule_ProviderAccountRemoteConfigFactory.create());
      this.watchlistLimitValidatorProvider = DoubleCheck.provider(WatchlistLimitValidator_Factory.create(providerAccountRemoteConfigProvider));
      // The set has two individual contributions and no collection contributions, which is what
      // the (2, 0) sizes mean. Each get() assembles a new Set by calling both providers. The name
      // validator is application-wide from the outer component, while the limit validator is
      // scoped to this account component.
      this.setOfIWatchlistValidatorProvider =
          SetFactory.<IWatchlistValidator>builder(2, 0)
              .addProvider(watchlistNameValidatorProvider)
              .addProvider(watchlistLimitValidatorProvider)
              .build();
      // Needs providePersistentDataSyncServiceProvider and the validator set assigned above. Every
      // WatchlistProvider built here is checked by both validators.
      this.watchlistProvider =
          DoubleCheck.provider(
              WatchlistProvider_Factory.create((Provider) providePersistentDataSyncServiceProvider, setOfIWatchlistValidatorProvider));
      this.cCMSFeatureAvailabilityProvider =
          DoubleCheck.provider(
              CCMSFeatureAvailabilityProvider_Factory.create(
                  provideBuildConfigProvider, provideAppConfigurationUtilProvider));
      this.productDetailsProvider = DoubleCheck.provider(ProductDetailsProvider_Factory.create(productDetailsApiProvider));
      this.remoteSettingsStorageProvider = DoubleCheck.provider(RemoteSettingsStorage_Factory.create((Provider) settingsProviderCompatProvider));
      // Wraps the exact AccountDetails passed to the builder. Every get() returns that same
      // object. The builder has already rejected null, so this provider never yields null.
      this.accountDetailsProvider = InstanceFactory.create(builder.accountDetails);
      this.localSettingsStorageProvider = DoubleCheck.provider(LocalSettingsStorage_Factory.create((Provider) androidPreferencesFactoryProvider, accountDetailsProvider));
      // Combines the remote and local storages, so it must come after both, and after the
      // persistent reference factory from the outer component.
      this.productsSettingsProvider =
          DoubleCheck.provider(
              ProductsSettingsProvider_Factory.create(
                  (Provider) remoteSettingsStorageProvider,
                  (Provider) localSettingsStorageProvider,
                  persistentReferenceFactoryProvider));
      this.pricesApiProvider = DoubleCheck.provider(PricesApi_Factory.create(requestHandlerProvider, streamingHandlerProvider));
      // Needs pricesApiProvider from the line above. Orders, positions, product information and
      // charts all read prices from this one instance.
      this.pricesProvider = DoubleCheck.provider(PricesProvider_Factory.create((Provider) pricesApiProvider));
      this.priceFormatterProvider = DoubleCheck.provider(PriceFormatter_Factory.create());
      this.provideLocaleUtilsProvider = DoubleCheck.provider(AccountModule_ProvideLocaleUtilsFactory.create());
      this.accountDetailsProviderProvider = DoubleCheck.provider(AccountDetailsProvider_Factory.create(provideLocaleUtilsProvider));
      // Derived from the application-wide app model, but a new account model is held for each
      // account component.
      this.provideAccountModelProvider = DoubleCheck.provider(AccountModule_ProvideAccountModelFactory.create(provideAppModelProvider));
      this.accountStateProvider = DoubleCheck.provider(AccountStateProvider_Factory.create(provideAccountModelProvider));
      this.ordersApiProvider = DoubleCheck.provider(OrdersApi_Factory.create(streamingHandlerProvider));
      this.ordersProvider = DoubleCheck.provider(OrdersProvider_Factory.create((Provider) ordersApiProvider));
      // Depends on ordersProvider and pricesProvider, so both must be assigned first. Positions
      // and pending orders both read from this single trailing-updated instance.
      this.trailingUpdatedOrdersProvider = DoubleCheck.provider(TrailingUpdatedOrdersProvider_Factory.create(ordersProvider, (Provider) pricesProvider));
      this.positionsProvider = DoubleCheck.provider(PositionsProvider_Factory.create((Provider) trailingUpdatedOrdersProvider));
      this.pendingOrdersProvider = DoubleCheck.provider(PendingOrdersProvider_Factory.create((Provider) trailingUpdatedOrdersProvider));
      this.profitLossCalculatorProvider = DoubleCheck.provider(ProfitLossCalculator_Factory.create((Provider) accountDetailsProviderProvider));
      // SingleCheck with no lock: a concurrent first call may build more than one helper, after
      // which the cached one is always returned. Each OrderPresenter built below reads it from
      // here.
      this.stopTriggerIndicatorVisibilityHelperProvider =
          SingleCheck.provider(
              StopTriggerIndicatorVisibilityHelper_Factory.create(
                  provideAppModelProvider, provideAppConfigurationUtilProvider));
      // Must follow cCMSFeatureAvailabilityProvider, which it receives. The bottom bar provider
      // below then needs both.
      this.analysisTabProvider = DoubleCheck.provider(AnalysisTabProvider_Factory.create((Provider) cCMSFeatureAvailabilityProvider));
      this.informationProvider = DoubleCheck.provider(InformationProvider_Factory.create(contentApiProvider, crashlyticsAnalyticsReporterProvider));
      // SingleCheck, so the same no-lock first-call rule applies as for the stop-trigger helper.
      // It reads documentProvider from the enclosing component, so articles use the
      // application-wide document cache.
      this.articleFormatterProvider = SingleCheck.provider(ArticleFormatter_Factory.create(documentProvider));
      this.bottomBarItemsProvider = DoubleCheck.provider(BottomBarItemsProvider_Factory.create((Provider) cCMSFeatureAvailabilityProvider, analysisTabProvider));
      this.provideAccountSettingsModelProvider = DoubleCheck.provider(AccountModule_ProvideAccountSettingsModelFactory.create(provideAppModelProvider));
      this.accountSettingsPresenterProvider = DoubleCheck.provider(AccountSettingsPresenter_Factory.create(provideAppModelProvider));
      // Double-checked within this account component. Both factsheet controls injected below
      // receive this same presenter instance, not one each.
      this.binaryDocumentPresenterProvider =
          DoubleCheck.provider(
              BinaryDocumentPresenter_Factory.create(
                  documentProvider,
                  provideRetryHandlerFactoryProvider,
                  provideMainThreadSchedulerProvider));
    }

    @Override
    public DataCompat getDataCompat() {
      return dataCompatProvider.get();
    }

    @Override
    public PersistentDataSyncService getDataSyncService() {
      return providePersistentDataSyncServiceProvider.get();
    }

    @Override
    public WatchlistProvider getWatchlistProvider() {
      return watchlistProvider.get();
    }

    /**
     * Scoped to this account component. The same instance also feeds the analysis tab and bottom
     * bar providers.
     */
    @Override
    public CCMSFeatureAvailabilityProvider getCcmsFeatureAvailabilityProvider() {
      return cCMSFeatureAvailabilityProvider.get();
    }

    /**
     * Returns the same instance as getCcmsFeatureAvailabilityProvider, because both read one
     * double-checked provider.
     */
    @Override
    public CCMSFeatureAvailabilityProvider getFeatureAvailabilityProvider() {
      return cCMSFeatureAvailabilityProvider.get();
    }

    /**
     * Sets nothing on the argument; the call returns without touching it.
     */
    @Override
    public void inject(FactsheetNavigation factsheetNavigation) {
    }

    /**
     * Sets nothing on the argument; the call returns without touching it.
     */
    @Override
    public void inject(OrderScreenNavigation orderScreenNavigation) {
    }

    @Override
    public void inject(ProductListFragment productListFragment) {
      injectProductListFragment(productListFragment);
    }

    /**
     * Sets nothing on the argument; the call returns without touching it.
     */
    @Override
    public void inject(ProductsFragment productsFragment) {
    }

    @Override
    public void inject(WatchlistsActivity watchlistsActivity) {
      injectWatchlistsActivity(watchlistsActivity);
    }

    /**
     * Sets nothing on the argument; the call returns without touching it.
     */
    @Override
    public void inject(WatchlistFragment watchlistFragment) {
    }

    @Override
    public void inject(WatchlistsFragment watchlistsFragment) {
      injectWatchlistsFragment(watchlistsFragment);
    }

    @Override
    public void inject(ProductInformationView productInformationView) {
      injectProductInformationView(productInformationView);
    }

    @Override
    public void inject(WatchlistCreateOrEditActivity watchlistCreateOrEditActivity) {
      injectWatchlistCreateOrEditActivity(watchlistCreateOrEditActivity);
    }

    @Override
    public void inject(ProductSearchSelectionActivity productSearchSelectionActivity) {
      injectProductSearchSelectionActivity(productSearchSelectionActivity);
    }

    @Override
    public void inject(ProductSearchResultsFragment productSearchResultsFragment) {
      injectProductSearchResultsFragment(productSearchResultsFragment);
    }

    @Override
    public void inject(TopicalFragment topicalFragment) {
      injectTopicalFragment(topicalFragment);
    }

    @Override
    public void inject(DynamicTabFragment dynamicTabFragment) {
      injectDynamicTabFragment(dynamicTabFragment);
    }

    @Override
    public void inject(ProductWithChartListView productWithChartListView) {
      injectProductWithChartListView(productWithChartListView);
    }

    @Override
    public void inject(AddToWatchlistActionBehavior addToWatchlistActionBehavior) {
      injectAddToWatchlistActionBehavior(addToWatchlistActionBehavior);
    }

    @Override
    public void inject(AccountSummaryView accountSummaryView) {
      injectAccountSummaryView(accountSummaryView);
    }

    @Override
    public void inject(PositionsFragment positionsFragment) {
      injectPositionsFragment(positionsFragment);
    }

    @Override
    public void inject(OrdersFragment ordersFragment) {
      injectOrdersFragment(ordersFragment);
    }

    @Override
    public void inject(OrderView orderView) {
      injectOrderView(orderView);
    }

    /**
     * Sets nothing on the argument; the call returns without touching it.
     */
    @Override
    public void inject(PositionCellItem positionCellItem) {
    }

    @Override
    public void inject(PositionSummaryWithActionsView positionSummaryWithActionsView) {
      injectPositionSummaryWithActionsView(positionSummaryWithActionsView);
    }

    @Override
    public void inject(PositionSummaryStopLossGroupView positionSummaryStopLossGroupView) {
      injectPositionSummaryStopLossGroupView(positionSummaryStopLossGroupView);
    }

    @Override
    public void inject(ProductMultiSelectionListActivity productMultiSelectionListActivity) {
      injectProductMultiSelectionListActivity(productMultiSelectionListActivity);
    }

    @Override
    public void inject(SummaryChartView summaryChartView) {
      injectSummaryChartView(summaryChartView);
    }

    @Override
    public void inject(AnalysisFragment analysisFragment) {
      injectAnalysisFragment(analysisFragment);
    }

    @Override
    public void inject(AccountFragment accountFragment) {
      injectAccountFragment(accountFragment);
    }

    @Override
    public void inject(NewsFragment newsFragment) {
      injectNewsFragment(newsFragment);
    }

    @Override
    public void inject(InsightsFragment insightsFragment) {
      injectInsightsFragment(insightsFragment);
    }

    @Override
    public void inject(ArticleActivity articleActivity) {
      injectArticleActivity(articleActivity);
    }

    @Override
    public void inject(OrderListItemView orderListItemView) {
      injectOrderListItemView(orderListItemView);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(TaxSettingsActivity taxSettingsActivity) {
      injectTaxSettingsActivity(taxSettingsActivity);
    }

    @Override
    public void inject(AccountDetailsFragment accountDetailsFragment) {
      injectAccountDetailsFragment(accountDetailsFragment);
    }

    @Override
    public void inject(FactsheetOverviewKeyInformationDocControl factsheetOverviewKeyInformationDocControl) {
      injectFactsheetOverviewKeyInformationDocControl(factsheetOverviewKeyInformationDocControl);
    }

    @Override
    public void inject(FactsheetOverviewMorningStarControl factsheetOverviewMorningStarControl) {
      injectFactsheetOverviewMorningStarControl(factsheetOverviewMorningStarControl);
    }

    private ProductListFragment injectProductListFragment(ProductListFragment instance) {
      // Gets its own presenter, not the one given to ProductSearchResultsFragment, even though
      // both come from the same builder method.
      ProductListFragment_MembersInjector.injectPresenter(instance, getProductsFromSearchPresenter());
      // Calls the enclosing component's method, so the navigation uses application-wide dispatcher
      // and app model even inside an account component.
      ProductListFragment_MembersInjector.injectFactsheetNavigation(instance, DaggerApplicationComponent.this.getFactsheetNavigation());
      // Products settings are account-scoped; every fragment and view injected here shares one
      // instance per account component.
      ProductListFragment_MembersInjector.injectProductsSettingsProvider(instance, productsSettingsProvider.get());
      return instance;
    }

    private WatchlistsActivity injectWatchlistsActivity(WatchlistsActivity instance) {
      WatchlistsActivity_MembersInjector.injectPresenter(instance, getWatchlistsPresenter());
      WatchlistsActivity_MembersInjector.injectAppModel(instance, provideAppModelProvider.get());
      return instance;
    }

    private WatchlistsFragment injectWatchlistsFragment(WatchlistsFragment instance) {
      WatchlistsFragment_MembersInjector.injectPresenter(instance, getWatchlistsPresenter());
      return instance;
    }

    private ProductInformationView injectProductInformationView(ProductInformationView instance) {
      ProductInformationView_MembersInjector.injectPresenter(instance, getProductInformationPresenter());
      ProductInformationView_MembersInjector.injectOrderScreenNavigation(instance, getOrderScreenNavigation());
      ProductInformationView_MembersInjector.injectAppConfigurationUtil(instance, provideAppConfigurationUtilProvider.get());
      ProductInformationView_MembersInjector.injectPriceFormatter(instance, priceFormatterProvider.get());
      return instance;
    }

    private WatchlistCreateOrEditActivity injectWatchlistCreateOrEditActivity(WatchlistCreateOrEditActivity instance) {
      // Two independent presenters are injected into one activity, each built fresh for this call.
      WatchlistCreateOrEditActivity_MembersInjector.injectPresenter(instance, getWatchlistEditPresenter());
      WatchlistCreateOrEditActivity_MembersInjector.injectProductNameListPresenter(instance, getProductNameListPresenter());
      return instance;
    }

    private ProductSearchSelectionActivity injectProductSearchSelectionActivity(ProductSearchSelectionActivity instance) {
      ProductSearchSelectionActivity_MembersInjector.injectPresenter(instance, getProductSelectionPresenter());
      return instance;
    }

    private ProductSearchResultsFragment injectProductSearchResultsFragment(ProductSearchResultsFragment instance) {
      ProductSearchResultsFragment_MembersInjector.injectPresenter(instance, getProductsFromSearchPresenter());
      return instance;
    }

    private TopicalFragment injectTopicalFragment(TopicalFragment instance) {
      TopicalFragment_MembersInjector.injectPresenter(instance, getTopicalPresenter());
      TopicalFragment_MembersInjector.injectProductsSettingsProvider(instance, productsSettingsProvider.get());
      return instance;
    }

    private DynamicTabFragment injectDynamicTabFragment(DynamicTabFragment instance) {
      DynamicTabFragment_MembersInjector.injectPresenter(instance, getDynamicTabPresenter());
      DynamicTabFragment_MembersInjector.injectProductsSettingsProvider(instance, productsSettingsProvider.get());
      return instance;
    }

    private ProductWithChartListView injectProductWithChartListView(ProductWithChartListView instance) {
      ProductWithChartListView_MembersInjector.injectProductsSettingsProvider(instance, productsSettingsProvider.get());
      return instance;
    }

    private AddToWatchlistActionBehavior injectAddToWatchlistActionBehavior(AddToWatchlistActionBehavior instance) {
      AddToWatchlistActionBehavior_MembersInjector.injectPresenter(instance, getAddProductsToWatchlistPresenter());
      return instance;
    }

    private AccountSummaryView injectAccountSummaryView(AccountSummaryView instance) {
      AccountSummaryView_MembersInjector.injectPresenter(instance, getAccountSummaryPresenter());
      return instance;
    }

    private PositionsFragment injectPositionsFragment(PositionsFragment instance) {
      PositionsFragment_MembersInjector.injectPresenter(instance, getPositionsPresenter());
      PositionsFragment_MembersInjector.injectFactsheetNavigation(instance, DaggerApplicationComponent.this.getFactsheetNavigation());
      return instance;
    }

    private OrdersFragment injectOrdersFragment(OrdersFragment instance) {
      OrdersFragment_MembersInjector.injectPresenter(instance, getOrdersPresenter());
      OrdersFragment_MembersInjector.injectFactsheetNavigation(instance, DaggerApplicationComponent.this.getFactsheetNavigation());
      return instance;
    }

    private OrderView injectOrderView(OrderView instance) {
      // Each OrderView gets a new presenter, while the profit-loss calculator and stop-trigger
      // helper inside it are shared.
      OrderView_MembersInjector.injectPresenter(instance, getOrderPresenter());
      return instance;
    }

    private PositionSummaryWithActionsView injectPositionSummaryWithActionsView(PositionSummaryWithActionsView instance) {
      // Two separate presenters go into one view. The summary presenter is set through the
      // PositionSummaryView injector, and the action presenter through this view's own injector.
      // Both are newly built for this call.
      PositionSummaryView_MembersInjector.injectPositionSummaryPresenter(instance, getPositionSummaryPresenter());
      PositionSummaryWithActionsView_MembersInjector.injectPresenter(instance, getPositionActionsPresenter());
      return instance;
    }

    private PositionSummaryStopLossGroupView injectPositionSummaryStopLossGroupView(PositionSummaryStopLossGroupView instance) {
      PositionSummaryView_MembersInjector.injectPositionSummaryPresenter(instance, getPositionSummaryPresenter());
      return instance;
    }

    private ProductMultiSelectionListActivity injectProductMultiSelectionListActivity(ProductMultiSelectionListActivity instance) {
      ProductMultiSelectionListActivity_MembersInjector.injectPresenter(instance, getProductNameListPresenter());
      return instance;
    }

    private SummaryChartView injectSummaryChartView(SummaryChartView instance) {
      SummaryChartView_MembersInjector.injectPresenter(instance, getSummaryChartPresenter());
      return instance;
    }

    private AnalysisFragment injectAnalysisFragment(AnalysisFragment instance) {
      // The tab provider is account-scoped, so repeated injections receive one shared instance.
      AnalysisFragment_MembersInjector.injectAnalysisTabProvider(instance, analysisTabProvider.get());
      return instance;
    }

    private AccountFragment injectAccountFragment(AccountFragment instance) {
      AccountFragment_MembersInjector.injectPresenter(instance, getAccountPresenter());
      return instance;
    }

    private NewsFragment injectNewsFragment(NewsFragment instance) {
      // Builds a new ContentListPresenter. NewsFragment and InsightsFragment never share one,
      // though both share the account-scoped informationProvider.
      NewsFragment_MembersInjector.injectPresenter(instance, getContentListPresenter());
      return instance;
    }

    private InsightsFragment injectInsightsFragment(InsightsFragment instance) {
      // A separate presenter from the one given to NewsFragment, built fresh on every inject.
      InsightsFragment_MembersInjector.injectPresenter(instance, getContentListPresenter());
      return instance;
    }

    private ArticleActivity injectArticleActivity(ArticleActivity instance) {
      ArticleActivity_MembersInjector.injectPresenter(instance, getArticlePresenter());
      return instance;
    }

    private OrderListItemView injectOrderListItemView(OrderListItemView instance) {
      OrderListItemView_MembersInjector.injectPresenter(instance, getOrderItemPresenter());
      return instance;
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      // The bottom bar items come from the account-scoped provider, so they depend on the feature
      // availability of this account component.
      MainActivity_MembersInjector.injectBottomBarItemsProvider(instance, bottomBarItemsProvider.get());
      return instance;
    }

    private TaxSettingsActivity injectTaxSettingsActivity(TaxSettingsActivity instance) {
      TaxSettingsActivity_MembersInjector.injectPresenter(instance, getTaxSettingsPresenter());
      return instance;
    }

    private AccountDetailsFragment injectAccountDetailsFragment(AccountDetailsFragment instance) {
      // The settings presenter is double-checked, so every AccountDetailsFragment in one account
      // component gets the same presenter.
      AccountDetailsFragment_MembersInjector.injectAccountSettingsPresenter(instance, accountSettingsPresenterProvider.get());
      return instance;
    }

    private FactsheetOverviewKeyInformationDocControl injectFactsheetOverviewKeyInformationDocControl(FactsheetOverviewKeyInformationDocControl instance) {
      // Same instance as the one given to FactsheetOverviewMorningStarControl in this account
      // component.
      FactsheetOverviewKeyInformationDocControl_MembersInjector.injectPresenter(instance, binaryDocumentPresenterProvider.get());
      return instance;
    }

    private FactsheetOverviewMorningStarControl injectFactsheetOverviewMorningStarControl(FactsheetOverviewMorningStarControl instance) {
      // Shares the presenter with FactsheetOverviewKeyInformationDocControl, because
      // binaryDocumentPresenterProvider is double-checked.
      FactsheetOverviewMorningStarControl_MembersInjector.injectPresenter(instance, binaryDocumentPresenterProvider.get());
      return instance;
    }
  }
}
