/*
 * View-model contract for one sentiment tile. Through it, callers set texts with colours and icons
 * for the left and right columns, set the product title and price, and switch between two error
 * states and the normal state. They can also register a click callback that receives the tile's
 * product data and read the Context.
 */
package com.bralatro.android.mvp.customhome.controls.watchlistsentimenttile.item;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bralatro.android.mvp.base.IViewModel;
import com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.ClientSentimentMainProductData;
import com.bralatro.android.mvp.utils.Action1;

public interface IWatchlistSentimentTileItemViewModel extends IViewModel {
    void showPrimaryErrorState(@Nullable String message);

    void showSecondaryErrorState(@Nullable String message);

    void hideErrorState();

    void setItemOnClickListener(@NonNull Action1<ClientSentimentMainProductData> onClick);

    /**
     * textColor is a colour resource ID, not a resolved colour value; the same holds for the other
     * column setters.
     */
    void setLeftTitle(@Nullable String title, @ColorRes int textColor);

    void setLeftSubtitle(@Nullable String subtitle, @ColorRes int textColor);

    void setLeftIcon(@DrawableRes int icon);

    void setRightTitle(@Nullable String title, @ColorRes int textColor);

    void setRightSubtitle(@Nullable String subtitle, @ColorRes int textColor);

    void setRightIcon(@DrawableRes int icon);

    void setProductTitle(@Nullable String productTitle);

    void setProductPrice(@Nullable String priceText);

    Context getContext();
}
