/*
 * Fragment model holding a price subscription model and a ProductModel reference. setProductModel
 * stores the passed object as is, and getProductModel returns it, or null until it is first set.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.model.ProductModel;

public class SpeedBetProductFilterViewModel extends FragmentModel {

    public final ProductPriceSubscriptionModel subscriptions = new ProductPriceSubscriptionModel();

    private ProductModel productModel;

    public SpeedBetProductFilterViewModel() {

    }

    public void setProductModel(final ProductModel productModel) {
        this.productModel = productModel;
    }

    public ProductModel getProductModel() {
        return this.productModel;
    }
}
