/*
 * The calls the presenter makes on the tile view: choosing an empty view, showing items with a
 * more-items count, setting up page dots, and rebinding after item data changes.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol;

import android.support.annotation.Nullable;

import com.bralatro.android.mvp.base.IViewModel;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.chartstileitemcontrol.ChartsTileItemControlData;

import java.util.List;

public interface ChartsTileControlView extends IViewModel {
    void rebind();
    void showIndicatorDots(int numberOfPages, @Nullable String lastDotText);
    void setEmptyViewToNoWatchlistSelected();
    void setEmptyViewToNoItemsInWatchlist();
    void showWatchlistDeleted();
    /**
     * moreItemsAmount may be null; the adapter then shows an empty count.
     */
    void showWatchlistsView(List<ChartsTileItemControlData> data, Integer moreItemsAmount);
}
