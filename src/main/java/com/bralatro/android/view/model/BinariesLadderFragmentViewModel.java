/*
 * Fragment model holding a final price subscription model; setId stores the id and returns this
 * subtype.
 */
package com.bralatro.android.view.model;

public class BinariesLadderFragmentViewModel extends FragmentModel {

    public final ProductPriceSubscriptionModel subscriptions = new ProductPriceSubscriptionModel();

    @Override
    public BinariesLadderFragmentViewModel setId(String value) {
        this.id = value;
        return this;
    }


}
