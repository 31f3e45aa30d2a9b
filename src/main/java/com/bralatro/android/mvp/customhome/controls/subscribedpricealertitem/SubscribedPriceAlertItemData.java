/*
 * Holds one price alert model together with the tile's points-or-percent display flag.
 * updateProductModel replaces the alert's product and calls BaseData's notifyDataChanged, which
 * makes subscribers such as the tile control re-render.
 */
package com.bralatro.android.mvp.customhome.controls.subscribedpricealertitem;

import com.bralatro.android.model.PriceAlertModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.mvp.base.BaseData;

public class SubscribedPriceAlertItemData extends BaseData<PriceAlertModel> {

    final PriceAlertModel model;
    boolean shouldDisplayDistanceAsPercent = false;

    public SubscribedPriceAlertItemData(PriceAlertModel model) {
        this.model = model;
    }

    public boolean isShouldDisplayDistanceAsPercent() {
        return shouldDisplayDistanceAsPercent;
    }

    /**
     * Setting the flag sends no notification; the new mode shows on the next data change.
     */
    public void setShouldDisplayDistanceAsPercent(boolean shouldDisplayDistanceAsPercent) {
        this.shouldDisplayDistanceAsPercent = shouldDisplayDistanceAsPercent;
    }

    public PriceAlertModel getModel() {
        return this.model;
    }

    public void updateProductModel(ProductModel productModel) {
        this.model.setProduct(productModel);
        notifyDataChanged(this.model);
    }

}
