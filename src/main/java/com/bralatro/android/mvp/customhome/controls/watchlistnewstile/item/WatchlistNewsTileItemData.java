/*
 * Holds the single NewsModel a news tile item presenter displays; the model may be null. Swapping
 * it through the setter updates no view, since the presenter reads it only in setData and on taps.
 */
package com.bralatro.android.mvp.customhome.controls.watchlistnewstile.item;

import com.bralatro.android.model.product.NewsModel;
import com.bralatro.android.mvp.base.BaseData;

/**
 * Container for the view's data
 */
public class WatchlistNewsTileItemData extends BaseData<WatchlistNewsTileItemData> {
    private NewsModel mNewsModel;

    public WatchlistNewsTileItemData(NewsModel newsModel) {
        this.mNewsModel = newsModel;
    }

    public NewsModel getNewsModel() {
        return mNewsModel;
    }

    public void setNewsModel(NewsModel model) {
        mNewsModel = model;
    }
}
