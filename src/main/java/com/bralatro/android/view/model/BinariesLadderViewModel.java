/*
 * Fragment model with a final price subscription model and a chainable setId that returns this
 * type.
 */
package com.bralatro.android.view.model;

public class BinariesLadderViewModel extends FragmentModel {

    public final ProductPriceSubscriptionModel subscriptions = new ProductPriceSubscriptionModel();

    @Override
    public BinariesLadderViewModel setId(String value) {
        this.id = value;
        return this;
    }


}
