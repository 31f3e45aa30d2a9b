/*
 * Fragment model holding a price subscription model and a ProductModel reference, which stays null
 * until setProductModel stores the passed object.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.model.ProductModel;

public class SpeedBetFactsheetViewModel extends FragmentModel {

    public final ProductPriceSubscriptionModel subscriptions = new ProductPriceSubscriptionModel();
    private ProductModel productModel;

    public ProductModel getProductModel() {
        return productModel;
    }

    public void setProductModel(final ProductModel productModel) {
        this.productModel = productModel;
    }
}
