/*
 * Declares the single view callback that shows the tile's watchlist caption.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart;

import com.bralatro.android.mvp.base.IViewModel;

public interface IWatchlistChartsTileView extends IViewModel {
    void setWatchlistName(String name);
}
