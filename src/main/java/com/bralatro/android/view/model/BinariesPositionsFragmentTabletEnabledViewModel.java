/*
 * Fragment model with a final price subscription model created per instance and a chainable setId
 * that returns this type.
 */
package com.bralatro.android.view.model;

public class BinariesPositionsFragmentTabletEnabledViewModel extends FragmentModel {

    public final ProductPriceSubscriptionModel subscriptions = new ProductPriceSubscriptionModel();

    @Override
    public BinariesPositionsFragmentTabletEnabledViewModel setId(String value) {
        this.id = value;
        return this;
    }


}
