/*
 * Dagger factory that assembles a ChartsTileControlPresenter from the module, which holds the view
 * and data, and ten dependency providers. Calls pass from get to provideInstance, which resolves
 * each Provider in parameter order, and then to the proxy method, which calls the module's
 * provider method and rejects a null result. The factory keeps no built instance, so every get
 * produces a new presenter with newly resolved dependencies. create is a static equivalent of the
 * constructor, and the static methods let callers pass either providers or resolved instances
 * without holding a factory object.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.ioc.chartstilecontrol;

import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.ChartLineRenderInteractor;
import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.GetChartTileDataInteractor;
import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.GetProductsDetailsInteractor;
import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.GetWatchlistSettingModelInteractor;
import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.SaveWatchlistSettingsInteractor;
import com.bralatro.android.mvp.customhome.controls.chartstile.navigation.LibrarySearchNavigationCommand;
import com.bralatro.android.mvp.customhome.controls.chartstile.navigation.WatchlistSelectedNavigationCommand;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.ChartsTileControlPresenter;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.ColorResourceLocator;
import com.bralatro.android.mvp.network.productpricesubscription.interfaces.ICfdProductPriceSubscription;
import com.bralatro.android.services.summarychart.serviceapi.ISummaryChartService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChartsTileControlModule_ProvideChartsTileControlPresenterFactory
    implements Factory<ChartsTileControlPresenter> {
  /**
   * The module supplies the view and data captured when it was constructed; the presenter is
   * always built through its provider method, never directly here.
   */
  private final ChartsTileControlModule module;

  /**
   * Providers are held unresolved, so no dependency is created until get runs, and each get
   * resolves every provider again.
   */
  private final Provider<GetChartTileDataInteractor> getChartTileDataInteractorProvider;

  private final Provider<GetWatchlistSettingModelInteractor> getWatchlistSettingModelInteractorProvider;

  private final Provider<GetProductsDetailsInteractor> getProductsDetailsInteractorProvider;

  private final Provider<ChartLineRenderInteractor> chartLineRenderInteractorProvider;

  /**
   * When resolved, this reaches the module's unscoped subscription method, so newCfdSubscription
   * is called once for each presenter built.
   */
  private final Provider<ICfdProductPriceSubscription> iCfdProductPriceSubscriptionProvider;

  private final Provider<LibrarySearchNavigationCommand> librarySearchNavigationCommandProvider;

  private final Provider<WatchlistSelectedNavigationCommand> watchlistNavigationCommandProvider;

  private final Provider<SaveWatchlistSettingsInteractor> saveWatchlistSettingsInteractorProvider;

  private final Provider<ISummaryChartService> summaryChartServiceProvider;

  /**
   * Resolved on every get; under the module's unscoped binding, this creates one new
   * ColorResourceUtility per presenter built.
   */
  private final Provider<ColorResourceLocator> colorResourceLocatorProvider;

  /**
   * Only stores the module and the providers; no provider is called here, so building the factory
   * creates no dependencies.
   */
  public ChartsTileControlModule_ProvideChartsTileControlPresenterFactory(
      ChartsTileControlModule module,
      Provider<GetChartTileDataInteractor> getChartTileDataInteractorProvider,
      Provider<GetWatchlistSettingModelInteractor> getWatchlistSettingModelInteractorProvider,
      Provider<GetProductsDetailsInteractor> getProductsDetailsInteractorProvider,
      Provider<ChartLineRenderInteractor> chartLineRenderInteractorProvider,
      Provider<ICfdProductPriceSubscription> iCfdProductPriceSubscriptionProvider,
      Provider<LibrarySearchNavigationCommand> librarySearchNavigationCommandProvider,
      Provider<WatchlistSelectedNavigationCommand> watchlistNavigationCommandProvider,
      Provider<SaveWatchlistSettingsInteractor> saveWatchlistSettingsInteractorProvider,
      Provider<ISummaryChartService> summaryChartServiceProvider,
      Provider<ColorResourceLocator> colorResourceLocatorProvider) {
    this.module = module;
    this.getChartTileDataInteractorProvider = getChartTileDataInteractorProvider;
    this.getWatchlistSettingModelInteractorProvider = getWatchlistSettingModelInteractorProvider;
    this.getProductsDetailsInteractorProvider = getProductsDetailsInteractorProvider;
    this.chartLineRenderInteractorProvider = chartLineRenderInteractorProvider;
    this.iCfdProductPriceSubscriptionProvider = iCfdProductPriceSubscriptionProvider;
    this.librarySearchNavigationCommandProvider = librarySearchNavigationCommandProvider;
    this.watchlistNavigationCommandProvider = watchlistNavigationCommandProvider;
    this.saveWatchlistSettingsInteractorProvider = saveWatchlistSettingsInteractorProvider;
    this.summaryChartServiceProvider = summaryChartServiceProvider;
    this.colorResourceLocatorProvider = colorResourceLocatorProvider;
  }

  /**
   * No result is stored, so two calls give two distinct presenters, each with its own resolved
   * dependencies.
   */
  @Override
  public ChartsTileControlPresenter get() {
    return provideInstance(
        module,
        getChartTileDataInteractorProvider,
        getWatchlistSettingModelInteractorProvider,
        getProductsDetailsInteractorProvider,
        chartLineRenderInteractorProvider,
        iCfdProductPriceSubscriptionProvider,
        librarySearchNavigationCommandProvider,
        watchlistNavigationCommandProvider,
        saveWatchlistSettingsInteractorProvider,
        summaryChartServiceProvider,
        colorResourceLocatorProvider);
  }

  /**
   * Static form that needs no factory instance. It resolves all ten providers before the module
   * method runs, so if creating any dependency throws, the exception surfaces here and no
   * presenter is built.
   */
  public static ChartsTileControlPresenter provideInstance(
      ChartsTileControlModule module,
      Provider<GetChartTileDataInteractor> getChartTileDataInteractorProvider,
      Provider<GetWatchlistSettingModelInteractor> getWatchlistSettingModelInteractorProvider,
      Provider<GetProductsDetailsInteractor> getProductsDetailsInteractorProvider,
      Provider<ChartLineRenderInteractor> chartLineRenderInteractorProvider,
      Provider<ICfdProductPriceSubscription> iCfdProductPriceSubscriptionProvider,
      Provider<LibrarySearchNavigationCommand> librarySearchNavigationCommandProvider,
      Provider<WatchlistSelectedNavigationCommand> watchlistNavigationCommandProvider,
      Provider<SaveWatchlistSettingsInteractor> saveWatchlistSettingsInteractorProvider,
      Provider<ISummaryChartService> summaryChartServiceProvider,
      Provider<ColorResourceLocator> colorResourceLocatorProvider) {
    // The get calls follow the module method's parameter list and run left to right; for example,
    // the chart tile data interactor is created before the colour locator.
    return proxyProvideChartsTileControlPresenter(
        module,
        getChartTileDataInteractorProvider.get(),
        getWatchlistSettingModelInteractorProvider.get(),
        getProductsDetailsInteractorProvider.get(),
        chartLineRenderInteractorProvider.get(),
        iCfdProductPriceSubscriptionProvider.get(),
        librarySearchNavigationCommandProvider.get(),
        watchlistNavigationCommandProvider.get(),
        saveWatchlistSettingsInteractorProvider.get(),
        summaryChartServiceProvider.get(),
        colorResourceLocatorProvider.get());
  }

  /**
   * Equivalent to the public constructor: it takes the same eleven arguments in the same order and
   * stores them unresolved.
   */
  public static ChartsTileControlModule_ProvideChartsTileControlPresenterFactory create(
      ChartsTileControlModule module,
      Provider<GetChartTileDataInteractor> getChartTileDataInteractorProvider,
      Provider<GetWatchlistSettingModelInteractor> getWatchlistSettingModelInteractorProvider,
      Provider<GetProductsDetailsInteractor> getProductsDetailsInteractorProvider,
      Provider<ChartLineRenderInteractor> chartLineRenderInteractorProvider,
      Provider<ICfdProductPriceSubscription> iCfdProductPriceSubscriptionProvider,
      Provider<LibrarySearchNavigationCommand> librarySearchNavigationCommandProvider,
      Provider<WatchlistSelectedNavigationCommand> watchlistNavigationCommandProvider,
      Provider<SaveWatchlistSettingsInteractor> saveWatchlistSettingsInteractorProvider,
      Provider<ISummaryChartService> summaryChartServiceProvider,
      Provider<ColorResourceLocator> colorResourceLocatorProvider) {
    return new ChartsTileControlModule_ProvideChartsTileControlPresenterFactory(
        module,
        getChartTileDataInteractorProvider,
        getWatchlistSettingModelInteractorProvider,
        getProductsDetailsInteractorProvider,
        chartLineRenderInteractorProvider,
        iCfdProductPriceSubscriptionProvider,
        librarySearchNavigationCommandProvider,
        watchlistNavigationCommandProvider,
        saveWatchlistSettingsInteractorProvider,
        summaryChartServiceProvider,
        colorResourceLocatorProvider);
  }

  /**
   * Accepts instances that are already resolved, so callers holding them skip the provider lookup;
   * they are forwarded unchanged to the module's provider method.
   */
  public static ChartsTileControlPresenter proxyProvideChartsTileControlPresenter(
      ChartsTileControlModule instance,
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
    // checkNotNull turns a null presenter into a NullPointerException with this message; because
    // the module method returns a newly constructed object, the check cannot fail with its current
    // body.
    return Preconditions.checkNotNull(
        instance.provideChartsTileControlPresenter(
            getChartTileDataInteractor,
            getWatchlistSettingModelInteractor,
            getProductsDetailsInteractor,
            chartLineRenderInteractor,
            cfdProductPriceSubscription,
            librarySearchNavigationCommand,
            watchlistNavigationCommand,
            saveWatchlistSettingsInteractor,
            summaryChartService,
            colorResourceLocator),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
