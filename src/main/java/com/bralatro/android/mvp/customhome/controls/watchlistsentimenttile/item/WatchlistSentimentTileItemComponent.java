/*
 * Dagger component that injects the tile presenter into a tile control, using one module holding
 * that control.
 */
package com.bralatro.android.mvp.customhome.controls.watchlistsentimenttile.item;

import com.bralatro.android.ioc.di.scopes.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = WatchlistSentimentTileItemModule.class)
public interface WatchlistSentimentTileItemComponent {

    void inject(WatchlistSentimentTileItemControl tileItemControl);
}
