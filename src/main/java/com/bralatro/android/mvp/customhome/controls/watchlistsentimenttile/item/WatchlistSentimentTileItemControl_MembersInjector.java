/*
 * Assigns a presenter to a tile control's package-private field. injectMembers pulls a presenter
 * from the provider this injector was created with, while the static injectTileItemPresenter takes
 * a ready presenter. The component calls the static form with its own cached presenter, so this
 * class's provider is not involved on that path.
 */
package com.bralatro.android.mvp.customhome.controls.watchlistsentimenttile.item;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatchlistSentimentTileItemControl_MembersInjector
    implements MembersInjector<WatchlistSentimentTileItemControl> {
  private final Provider<WatchlistSentimentTileItemPresenter> tileItemPresenterProvider;

  public WatchlistSentimentTileItemControl_MembersInjector(
      Provider<WatchlistSentimentTileItemPresenter> tileItemPresenterProvider) {
    this.tileItemPresenterProvider = tileItemPresenterProvider;
  }

  public static MembersInjector<WatchlistSentimentTileItemControl> create(
      Provider<WatchlistSentimentTileItemPresenter> tileItemPresenterProvider) {
    return new WatchlistSentimentTileItemControl_MembersInjector(tileItemPresenterProvider);
  }

  @Override
  public void injectMembers(WatchlistSentimentTileItemControl instance) {
    injectTileItemPresenter(instance, tileItemPresenterProvider.get());
  }

  public static void injectTileItemPresenter(
      WatchlistSentimentTileItemControl instance,
      WatchlistSentimentTileItemPresenter tileItemPresenter) {
    instance.tileItemPresenter = tileItemPresenter;
  }
}
