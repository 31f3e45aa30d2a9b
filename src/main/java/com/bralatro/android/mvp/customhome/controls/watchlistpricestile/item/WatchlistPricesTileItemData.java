/*
 * Holds the input for one watchlist price row: the product to show and whether its high/low and
 * performance sections are displayed. The presenter compares instances by identity, so passing a
 * new object clears its remembered buy and sell prices. Changing this object through its setters
 * and passing it again keeps them.
 */
package com.bralatro.android.mvp.customhome.controls.watchlistpricestile.item;

import com.bralatro.android.model.ProductModel;
import com.bralatro.android.mvp.base.BaseData;

public class WatchlistPricesTileItemData extends BaseData<WatchlistPricesTileItemData>{

    private boolean showHighLow;
    private boolean showPerformance;
    private ProductModel productModel;

    public WatchlistPricesTileItemData(ProductModel productModel, boolean showHighLow, boolean showPerformance) {

        this.productModel = productModel;
        this.showHighLow = showHighLow;
        this.showPerformance = showPerformance;

    }

    public boolean isShowHighLow() {
        return showHighLow;
    }

    public void setShowHighLow(boolean showHighLow) {
        this.showHighLow = showHighLow;
    }

    public boolean isShowPerformance() {
        return showPerformance;
    }

    public void setShowPerformance(boolean showPerformance) {
        this.showPerformance = showPerformance;
    }

    public ProductModel getProductModel() {
        return productModel;
    }

    public void setProductModel(ProductModel productModel) {
        this.productModel = productModel;
    }
}
