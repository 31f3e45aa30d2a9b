/*
 * Fragment model with a price subscription model and a selected expiry date, which stays null
 * until setSelectedExpiry is called.
 */
package com.bralatro.android.view.model;

import java.util.Date;

public class BinariesPositionsViewModel extends FragmentModel {

    public final ProductPriceSubscriptionModel subscriptions = new ProductPriceSubscriptionModel();

    private Date selectedExpiry;

    public Date getSelectedExpiry() {
        return selectedExpiry;
    }

    public void setSelectedExpiry(Date selectedExpiry) {
        this.selectedExpiry = selectedExpiry;
    }
}
