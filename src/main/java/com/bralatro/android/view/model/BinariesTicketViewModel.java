/*
 * Fragment model owning one final price subscription model, with setId overridden to return this
 * subtype.
 */
package com.bralatro.android.view.model;

public class BinariesTicketViewModel extends FragmentModel {

    public final ProductPriceSubscriptionModel subscriptions = new ProductPriceSubscriptionModel();

    @Override
    public BinariesTicketViewModel setId(String value) {
        this.id = value;
        return this;
    }


}
