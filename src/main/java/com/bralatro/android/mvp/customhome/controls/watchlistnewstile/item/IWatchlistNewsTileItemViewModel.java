/*
 * View contract a news tile item presenter writes to: three text setters fill in title,
 * description and date, and a listener receives the tapped news item.
 */
package com.bralatro.android.mvp.customhome.controls.watchlistnewstile.item;

import com.bralatro.android.model.product.NewsModel;
import com.bralatro.android.mvp.base.IViewModel;
import com.bralatro.android.mvp.utils.Action1;

public interface IWatchlistNewsTileItemViewModel extends IViewModel {
    public void setTitle(String value);

    public void setDescription(String value);

    public void setDate(String value);

    void setItemOnClickListener(Action1<NewsModel> action1);
}
