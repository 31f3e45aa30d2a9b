/*
 * Setters through which presentation logic pushes formatted text, colors, icon resources and price
 * state into one row of the orders tile.
 */
package com.bralatro.android.mvp.customhome.controls.orderstile.item;

import android.text.Spannable;

import com.bralatro.android.mvp.base.IViewModel;

/**
 * Package-private, so only classes in the item package can drive a row through it.
 */
interface IOrdersTileItemViewModel extends IViewModel {
    void setMarketDirectionImage(int marketDirectionImage);

    void setProductNumberText(String productNumberText);

    void setProductNameText(String productNameText);

    void setTypeText(String typeText);

    void setTypeTextColor(int color);

    void setExpiryText(String expiryText);

    /**
     * Takes Spannable rather than String so that styled spans reach the view.
     */
    void setExecutedAtText(final Spannable executedAtText);

    /**
     * The flag travels with the text, so a stale distance can be marked in the same call that sets
     * it.
     */
    void setTriggerDistanceText(final Spannable triggerDistanceText, final boolean indicateStale);

    void setDisplayPriceErrorMessage(boolean displayErrorMessage);

    void setUnitsText(CharSequence unitsText);

    void setOrderPriceText(CharSequence orderPriceText);

    void setStopEntryTriggerIconRes(final int stopEntry);

    void setStopLossTriggerIconRes(final int stopLoss);

    void setStopLossText(String stopLossText);

    void setStopLossLabelColor (boolean active);

    void setTakeProfitText(String takeProfitText);

    void setTakeProfitLabelColor (boolean active);

    void setRollIconVisibile(boolean visible);

    void setRollIconRes(int rollIconRes);

    /**
     * Takes a CharSequence, so a spanned price like those built by OpenOrderHelper can be passed
     * as is.
     */
    void setPrice(CharSequence priceText);

    void setPriceIsStale(boolean isStale);

    void flashMidPrice(final int directionChanged);

}
