/*
 * Fragment model that owns one price subscription model for its lifetime, with a setId that
 * returns this concrete type.
 */
package com.bralatro.android.view.model;

public class BinariesChartViewModel extends FragmentModel {

    public final ProductPriceSubscriptionModel subscriptions = new ProductPriceSubscriptionModel();

    @Override
    public BinariesChartViewModel setId(String value) {
        this.id = value;
        return this;
    }

}
