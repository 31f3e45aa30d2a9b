/*
 * Declares what the presenter calls on one watchlist price row: setters for the name, prices,
 * spread and performance, visibility and error toggles, price flashes, order-ticket navigation and
 * a subscription dialog.
 */
package com.bralatro.android.mvp.customhome.controls.watchlistpricestile.item;

import com.bralatro.android.model.ProductModel;
import com.bralatro.android.mvp.base.IViewModel;
import com.bralatro.trading.api3.protos.DirectionProto;

public interface IWatchlistPricesTileItemViewModel extends IViewModel
{
    void setProductName(String s);

    void setBuy(CharSequence s);

    void setSell(CharSequence s);

    void setHigh(CharSequence s);

    void setLow(CharSequence s);

    void setSpread(CharSequence s);

    void setPerfPercent(CharSequence s);

    void setPerfPts(CharSequence s);

    void setPerfIcon(int i);

    void navigateToProduct(DirectionProto direction, ProductModel product, boolean isTablet);

    /**
     * In the control, a null or zero direction gives no flash, and the sign of any other value
     * picks the colour.
     */
    void flashBuyPrice(Integer buyPriceDirection);

    void flashSellPrice(Integer sellPriceDirection);

    void setPricesStale(boolean isStale);

    void setErrorTextVisible(boolean visible);

    void setErrorText(String s);

    void showRequiresSubscriptionDialog();

    void setHighLowVisible(boolean visible);

    void setPerformanceVisible(boolean visible);
}
