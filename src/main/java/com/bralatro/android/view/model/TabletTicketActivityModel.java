/*
 * Activity model that remembers a highlighted product and which screen opened the ticket. Both
 * start null and are package-visible fields with plain accessors.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.model.ProductModel;

public class TabletTicketActivityModel extends ActivityModel {

    ProductModel highlightedProductModel = null;

    /**
     * Screens that can be recorded as the caller; a null field means none was set.
     */
    public enum CallingActivity {
        SearchResultsActivity,
        WatchlistActivity,
        InsightsActivity,
    }

    CallingActivity callingActivity = null;

    public void setHighlightProduct(ProductModel productModel) {
        highlightedProductModel = productModel;
    }

    public ProductModel getHighlightProduct() {
        return highlightedProductModel;
    }

    public CallingActivity getCallingActivity() {
        return callingActivity;
    }

    public void setCallingActivity(CallingActivity callingActivity) {
        this.callingActivity = callingActivity;
    }
}
