/*
 * Dagger factory for the main-product info utilities. get passes through provideInstance to the
 * proxy method, which asks the module for an instance and rejects a null result with
 * Preconditions.checkNotNull. The module creates a new object on each call, so sharing one
 * instance per component depends on the DoubleCheck wrapper that the component places around this
 * factory.
 */
package com.bralatro.android.mvp.customhome.controls.watchlistsentimenttile.item;

import com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.infotexts.ClientSentimentMainProductInfoUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WatchlistSentimentTileItemModule_ProvideClientSentimentMainProductInfoUtilsFactory
    implements Factory<ClientSentimentMainProductInfoUtils> {
  private final WatchlistSentimentTileItemModule module;

  public WatchlistSentimentTileItemModule_ProvideClientSentimentMainProductInfoUtilsFactory(
      WatchlistSentimentTileItemModule module) {
    this.module = module;
  }

  @Override
  public ClientSentimentMainProductInfoUtils get() {
    return provideInstance(module);
  }

  public static ClientSentimentMainProductInfoUtils provideInstance(
      WatchlistSentimentTileItemModule module) {
    return proxyProvideClientSentimentMainProductInfoUtils(module);
  }

  public static
      WatchlistSentimentTileItemModule_ProvideClientSentimentMainProductInfoUtilsFactory create(
          WatchlistSentimentTileItemModule module) {
    return new WatchlistSentimentTileItemModule_ProvideClientSentimentMainProductInfoUtilsFactory(
        module);
  }

  /**
   * No provider arguments are needed because the module method takes no dependencies.
   */
  public static ClientSentimentMainProductInfoUtils
      proxyProvideClientSentimentMainProductInfoUtils(
          WatchlistSentimentTileItemModule instance) {
    return Preconditions.checkNotNull(
        instance.provideClientSentimentMainProductInfoUtils(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
