/*
 * Dagger factory that fetches the donut graph control from the module. get delegates to
 * provideInstance, which delegates to the proxy method. The proxy calls the module and wraps the
 * result in Preconditions.checkNotNull, so a graph view not yet found yields a
 * NullPointerException carrying the non-null @Provides message instead of a null. It keeps no
 * cache; the component's DoubleCheck wrapper does.
 */
package com.bralatro.android.mvp.customhome.controls.watchlistsentimenttile.item;

import com.bralatro.android.mvp.factsheetsentiment.controls.combineddonutgraph.ClientSentimentCombinedDonutGraphControl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WatchlistSentimentTileItemModule_ProvideClientSentimentCombinedDonutGraphControlFactory
    implements Factory<ClientSentimentCombinedDonutGraphControl> {
  private final WatchlistSentimentTileItemModule module;

  public WatchlistSentimentTileItemModule_ProvideClientSentimentCombinedDonutGraphControlFactory(
      WatchlistSentimentTileItemModule module) {
    this.module = module;
  }

  @Override
  public ClientSentimentCombinedDonutGraphControl get() {
    return provideInstance(module);
  }

  public static ClientSentimentCombinedDonutGraphControl provideInstance(
      WatchlistSentimentTileItemModule module) {
    return proxyProvideClientSentimentCombinedDonutGraphControl(module);
  }

  public static
      WatchlistSentimentTileItemModule_ProvideClientSentimentCombinedDonutGraphControlFactory
          create(WatchlistSentimentTileItemModule module) {
    return new WatchlistSentimentTileItemModule_ProvideClientSentimentCombinedDonutGraphControlFactory(
        module);
  }

  public static ClientSentimentCombinedDonutGraphControl
      proxyProvideClientSentimentCombinedDonutGraphControl(
          WatchlistSentimentTileItemModule instance) {
    return Preconditions.checkNotNull(instance.provideClientSentimentCombinedDonutGraphControl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
