/*
 * Creates WatchlistSentimentTileItemPresenter by calling its @Inject constructor directly. Three
 * providers are stored, for the view model, the graph presenter and the info utils. Each get
 * resolves all three and builds a fresh presenter; no instance is kept here.
 * newWatchlistSentimentTileItemPresenter takes values that are already resolved, and create only
 * wraps the providers in a new factory.
 */
package com.bralatro.android.mvp.customhome.controls.watchlistsentimenttile.item;

import com.bralatro.android.mvp.factsheetsentiment.controls.combineddonutgraph.ClientSentimentCombinedDonutGraphPresenter;
import com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.infotexts.ClientSentimentMainProductInfoUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchlistSentimentTileItemPresenter_Factory
    implements Factory<WatchlistSentimentTileItemPresenter> {
  private final Provider<IWatchlistSentimentTileItemViewModel> viewModelProvider;

  private final Provider<ClientSentimentCombinedDonutGraphPresenter> graphPresenterProvider;

  private final Provider<ClientSentimentMainProductInfoUtils> infoUtilsProvider;

  public WatchlistSentimentTileItemPresenter_Factory(
      Provider<IWatchlistSentimentTileItemViewModel> viewModelProvider,
      Provider<ClientSentimentCombinedDonutGraphPresenter> graphPresenterProvider,
      Provider<ClientSentimentMainProductInfoUtils> infoUtilsProvider) {
    this.viewModelProvider = viewModelProvider;
    this.graphPresenterProvider = graphPresenterProvider;
    this.infoUtilsProvider = infoUtilsProvider;
  }

  @Override
  public WatchlistSentimentTileItemPresenter get() {
    return provideInstance(viewModelProvider, graphPresenterProvider, infoUtilsProvider);
  }

  public static WatchlistSentimentTileItemPresenter provideInstance(
      Provider<IWatchlistSentimentTileItemViewModel> viewModelProvider,
      Provider<ClientSentimentCombinedDonutGraphPresenter> graphPresenterProvider,
      Provider<ClientSentimentMainProductInfoUtils> infoUtilsProvider) {
    // Unlike the module route there is no null check, since a constructor never returns null; the
    // three arguments are passed on exactly as the providers return them.
    return new WatchlistSentimentTileItemPresenter(
        viewModelProvider.get(), graphPresenterProvider.get(), infoUtilsProvider.get());
  }

  public static WatchlistSentimentTileItemPresenter_Factory create(
      Provider<IWatchlistSentimentTileItemViewModel> viewModelProvider,
      Provider<ClientSentimentCombinedDonutGraphPresenter> graphPresenterProvider,
      Provider<ClientSentimentMainProductInfoUtils> infoUtilsProvider) {
    return new WatchlistSentimentTileItemPresenter_Factory(
        viewModelProvider, graphPresenterProvider, infoUtilsProvider);
  }

  public static WatchlistSentimentTileItemPresenter newWatchlistSentimentTileItemPresenter(
      IWatchlistSentimentTileItemViewModel viewModel,
      ClientSentimentCombinedDonutGraphPresenter graphPresenter,
      ClientSentimentMainProductInfoUtils infoUtils) {
    return new WatchlistSentimentTileItemPresenter(viewModel, graphPresenter, infoUtils);
  }
}
