/*
 * Adapts the module's presenter method to Dagger's Factory interface for the watchlist chart tile.
 * The component creates it with the module and three providers. On each get it resolves the
 * settings reader, the navigation command and the settings saver in that order, then asks the
 * module for a presenter. A null result is turned into an exception. The factory itself never
 * caches; the component wraps it in DoubleCheck to keep one presenter per scope.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.ioc.watchlistchart;

import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.GetWatchlistSettingModelInteractor;
import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.SaveWatchlistSettingsInteractor;
import com.bralatro.android.mvp.customhome.controls.chartstile.navigation.WatchlistSelectedNavigationCommand;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.WatchlistChartTilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WatchlistChartsTileModule_ProvidesWatchlistChartTilePresenterFactory implements Factory<WatchlistChartTilePresenter> {
  private final WatchlistChartsTileModule module;

  /**
   * Holds the provider for GetWatchlistSettingModelInteractor despite its name, and is resolved
   * first.
   */
  private final Provider<GetWatchlistSettingModelInteractor> watchlistModelFromWatchlistIdInteractorProvider;

  private final Provider<WatchlistSelectedNavigationCommand> watchlistSelectedNavigationCommandProvider;

  private final Provider<SaveWatchlistSettingsInteractor> saveWatchlistSettingsInteractorProvider;

  public WatchlistChartsTileModule_ProvidesWatchlistChartTilePresenterFactory(
      WatchlistChartsTileModule module,
      Provider<GetWatchlistSettingModelInteractor> watchlistModelFromWatchlistIdInteractorProvider,
      Provider<WatchlistSelectedNavigationCommand> watchlistSelectedNavigationCommandProvider,
      Provider<SaveWatchlistSettingsInteractor> saveWatchlistSettingsInteractorProvider) {
    this.module = module;
    this.watchlistModelFromWatchlistIdInteractorProvider = watchlistModelFromWatchlistIdInteractorProvider;
    this.watchlistSelectedNavigationCommandProvider = watchlistSelectedNavigationCommandProvider;
    this.saveWatchlistSettingsInteractorProvider = saveWatchlistSettingsInteractorProvider;
  }

  @Override
  public WatchlistChartTilePresenter get() {
    return provideInstance(
        module,
        watchlistModelFromWatchlistIdInteractorProvider,
        watchlistSelectedNavigationCommandProvider,
        saveWatchlistSettingsInteractorProvider);
  }

  /**
   * Resolves the three providers in order (reader, navigation command, saver) and passes the
   * results on; each provider may build a fresh object on its get.
   */
  public static WatchlistChartTilePresenter provideInstance(
      WatchlistChartsTileModule module,
      Provider<GetWatchlistSettingModelInteractor> watchlistModelFromWatchlistIdInteractorProvider,
      Provider<WatchlistSelectedNavigationCommand> watchlistSelectedNavigationCommandProvider,
      Provider<SaveWatchlistSettingsInteractor> saveWatchlistSettingsInteractorProvider) {
    return proxyProvidesWatchlistChartTilePresenter(
        module,
        watchlistModelFromWatchlistIdInteractorProvider.get(),
        watchlistSelectedNavigationCommandProvider.get(),
        saveWatchlistSettingsInteractorProvider.get());
  }

  /**
   * Only stores the references; nothing is resolved until get is called.
   */
  public static WatchlistChartsTileModule_ProvidesWatchlistChartTilePresenterFactory create(
      WatchlistChartsTileModule module,
      Provider<GetWatchlistSettingModelInteractor> watchlistModelFromWatchlistIdInteractorProvider,
      Provider<WatchlistSelectedNavigationCommand> watchlistSelectedNavigationCommandProvider,
      Provider<SaveWatchlistSettingsInteractor> saveWatchlistSettingsInteractorProvider) {
    return new WatchlistChartsTileModule_ProvidesWatchlistChartTilePresenterFactory(
        module,
        watchlistModelFromWatchlistIdInteractorProvider,
        watchlistSelectedNavigationCommandProvider,
        saveWatchlistSettingsInteractorProvider);
  }

  /**
   * Usable without providers when all three collaborators are already available.
   */
  public static WatchlistChartTilePresenter proxyProvidesWatchlistChartTilePresenter(
      WatchlistChartsTileModule instance,
      GetWatchlistSettingModelInteractor getWatchlistSettingModelInteractor,
      WatchlistSelectedNavigationCommand watchlistSelectedNavigationCommand,
      SaveWatchlistSettingsInteractor saveWatchlistSettingsInteractor) {
    // A null from the module becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.providesWatchlistChartTilePresenter(getWatchlistSettingModelInteractor, watchlistSelectedNavigationCommand, saveWatchlistSettingsInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
