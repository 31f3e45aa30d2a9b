/*
 * Supplies ClientSentimentUtils by calling the tile item module's provideClientSentimentUtils;
 * get, provideInstance and the static proxy all lead to that one call, and a null result is turned
 * into an exception carrying the message below instead of being handed on.
 */
package com.bralatro.android.mvp.customhome.controls.watchlistsentimenttile.item;

import com.bralatro.android.mvp.factsheetsentiment.ClientSentimentUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WatchlistSentimentTileItemModule_ProvideClientSentimentUtilsFactory implements Factory<ClientSentimentUtils> {
  private final WatchlistSentimentTileItemModule module;

  public WatchlistSentimentTileItemModule_ProvideClientSentimentUtilsFactory(
      WatchlistSentimentTileItemModule module) {
    this.module = module;
  }

  @Override
  public ClientSentimentUtils get() {
    return provideInstance(module);
  }

  /**
   * No instance is cached here, so every call asks the module again.
   */
  public static ClientSentimentUtils provideInstance(WatchlistSentimentTileItemModule module) {
    return proxyProvideClientSentimentUtils(module);
  }

  public static WatchlistSentimentTileItemModule_ProvideClientSentimentUtilsFactory create(
      WatchlistSentimentTileItemModule module) {
    return new WatchlistSentimentTileItemModule_ProvideClientSentimentUtilsFactory(module);
  }

  public static ClientSentimentUtils proxyProvideClientSentimentUtils(
      WatchlistSentimentTileItemModule instance) {
    return Preconditions.checkNotNull(
        instance.provideClientSentimentUtils(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
