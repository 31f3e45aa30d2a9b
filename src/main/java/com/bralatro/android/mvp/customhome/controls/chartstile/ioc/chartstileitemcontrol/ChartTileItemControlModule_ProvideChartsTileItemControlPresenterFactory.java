/*
 * Adapts the module's presenter method to Dagger's Factory interface. The component creates it
 * with the module and two providers. Each get call then resolves both dependencies and asks the
 * module for a presenter. A null return from the module becomes an exception rather than reaching
 * the view. No caching happens here: the component wraps this factory in DoubleCheck when it wants
 * one instance per scope.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.ioc.chartstileitemcontrol;

import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.PricePerformanceInteractor;
import com.bralatro.android.mvp.customhome.controls.chartstile.navigation.ChartFactsheetNavigationCommand;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.chartstileitemcontrol.ChartTileItemControlPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds the module and the providers it needs, and defers every lookup until a presenter is
 * requested.
 */
public final class ChartTileItemControlModule_ProvideChartsTileItemControlPresenterFactory implements Factory<ChartTileItemControlPresenter> {
  private final ChartTileItemControlModule module;

  private final Provider<ChartFactsheetNavigationCommand> chartFactsheetNavigationCommandProvider;

  private final Provider<PricePerformanceInteractor> pricePerformanceInteractorProvider;

  public ChartTileItemControlModule_ProvideChartsTileItemControlPresenterFactory(
      ChartTileItemControlModule module,
      Provider<ChartFactsheetNavigationCommand> chartFactsheetNavigationCommandProvider,
      Provider<PricePerformanceInteractor> pricePerformanceInteractorProvider) {
    this.module = module;
    this.chartFactsheetNavigationCommandProvider = chartFactsheetNavigationCommandProvider;
    this.pricePerformanceInteractorProvider = pricePerformanceInteractorProvider;
  }

  @Override
  public ChartTileItemControlPresenter get() {
    // Builds a new presenter on each call, because nothing in this class remembers earlier
    // results.
    return provideInstance(
        module,
        chartFactsheetNavigationCommandProvider,
        pricePerformanceInteractorProvider);
  }

  /**
   * Pulls one value from each provider on every call, the navigation command first and then the
   * interactor, and passes them to the module.
   */
  public static ChartTileItemControlPresenter provideInstance(
      ChartTileItemControlModule module,
      Provider<ChartFactsheetNavigationCommand> chartFactsheetNavigationCommandProvider,
      Provider<PricePerformanceInteractor> pricePerformanceInteractorProvider) {
    return proxyProvideChartsTileItemControlPresenter(
        module,
        chartFactsheetNavigationCommandProvider.get(),
        pricePerformanceInteractorProvider.get());
  }

  /**
   * Static creation point used in the component's initialize step; it only stores references, so
   * no dependency is resolved at this point.
   */
  public static ChartTileItemControlModule_ProvideChartsTileItemControlPresenterFactory create(
      ChartTileItemControlModule module,
      Provider<ChartFactsheetNavigationCommand> chartFactsheetNavigationCommandProvider,
      Provider<PricePerformanceInteractor> pricePerformanceInteractorProvider) {
    return new ChartTileItemControlModule_ProvideChartsTileItemControlPresenterFactory(
        module,
        chartFactsheetNavigationCommandProvider,
        pricePerformanceInteractorProvider);
  }

  /**
   * Callable directly when the navigation command and interactor are already in hand and no
   * providers are involved.
   */
  public static ChartTileItemControlPresenter proxyProvideChartsTileItemControlPresenter(
      ChartTileItemControlModule instance,
      ChartFactsheetNavigationCommand chartFactsheetNavigationCommand,
      PricePerformanceInteractor pricePerformanceInteractor) {
    // If the module returns null, this throws NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.provideChartsTileItemControlPresenter(
            chartFactsheetNavigationCommand,
            pricePerformanceInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
