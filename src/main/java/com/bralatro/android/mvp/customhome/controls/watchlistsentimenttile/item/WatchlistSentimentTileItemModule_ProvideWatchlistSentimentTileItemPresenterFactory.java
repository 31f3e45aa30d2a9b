/*
 * Builds WatchlistSentimentTileItemPresenter through the module's provider method rather than
 * through the presenter's own constructor. It holds the module plus providers for the donut graph
 * presenter and the info utils. On each get it pulls one value from each provider, passes them to
 * provideWatchlistSentimentTileItemPresenter, and rejects a null result with
 * Preconditions.checkNotNull. create wraps the same three inputs in a new factory, and the static
 * methods let a caller run the chain without an instance.
 */
package com.bralatro.android.mvp.customhome.controls.watchlistsentimenttile.item;

import com.bralatro.android.mvp.factsheetsentiment.controls.combineddonutgraph.ClientSentimentCombinedDonutGraphPresenter;
import com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.infotexts.ClientSentimentMainProductInfoUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WatchlistSentimentTileItemModule_ProvideWatchlistSentimentTileItemPresenterFactory
    implements Factory<WatchlistSentimentTileItemPresenter> {
  private final WatchlistSentimentTileItemModule module;

  private final Provider<ClientSentimentCombinedDonutGraphPresenter> graphPresenterProvider;

  private final Provider<ClientSentimentMainProductInfoUtils> infoUtilsProvider;

  public WatchlistSentimentTileItemModule_ProvideWatchlistSentimentTileItemPresenterFactory(
      WatchlistSentimentTileItemModule module,
      Provider<ClientSentimentCombinedDonutGraphPresenter> graphPresenterProvider,
      Provider<ClientSentimentMainProductInfoUtils> infoUtilsProvider) {
    this.module = module;
    this.graphPresenterProvider = graphPresenterProvider;
    this.infoUtilsProvider = infoUtilsProvider;
  }

  @Override
  public WatchlistSentimentTileItemPresenter get() {
    return provideInstance(module, graphPresenterProvider, infoUtilsProvider);
  }

  public static WatchlistSentimentTileItemPresenter provideInstance(
      WatchlistSentimentTileItemModule module,
      Provider<ClientSentimentCombinedDonutGraphPresenter> graphPresenterProvider,
      Provider<ClientSentimentMainProductInfoUtils> infoUtilsProvider) {
    // Both providers are resolved on every call, graph presenter first and then info utils, so how
    // often new objects arrive depends on the providers passed to create.
    return proxyProvideWatchlistSentimentTileItemPresenter(
        module, graphPresenterProvider.get(), infoUtilsProvider.get());
  }

  public static WatchlistSentimentTileItemModule_ProvideWatchlistSentimentTileItemPresenterFactory
      create(
          WatchlistSentimentTileItemModule module,
          Provider<ClientSentimentCombinedDonutGraphPresenter> graphPresenterProvider,
          Provider<ClientSentimentMainProductInfoUtils> infoUtilsProvider) {
    return new WatchlistSentimentTileItemModule_ProvideWatchlistSentimentTileItemPresenterFactory(
        module, graphPresenterProvider, infoUtilsProvider);
  }

  public static WatchlistSentimentTileItemPresenter
      proxyProvideWatchlistSentimentTileItemPresenter(
          WatchlistSentimentTileItemModule instance,
          ClientSentimentCombinedDonutGraphPresenter graphPresenter,
          ClientSentimentMainProductInfoUtils infoUtils) {
    // The module decides how the two dependencies are combined; this method only adds the null
    // check, which throws with the message below.
    return Preconditions.checkNotNull(
        instance.provideWatchlistSentimentTileItemPresenter(graphPresenter, infoUtils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
