/*
 * Fragment model with one final price subscription model and a setId that returns this subtype for
 * chaining.
 */
package com.bralatro.android.view.model;

public class BinariesLadderFragmentTabletEnabledViewModel extends FragmentModel {

    public final ProductPriceSubscriptionModel subscriptions = new ProductPriceSubscriptionModel();

    @Override
    public BinariesLadderFragmentTabletEnabledViewModel setId(String value) {
        this.id = value;
        return this;
    }


}
