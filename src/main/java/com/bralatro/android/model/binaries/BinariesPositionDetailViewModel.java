/*
 * Fragment model for a binaries position detail screen. It owns one price subscription model,
 * which is created in the constructor and cannot be replaced.
 */
package com.bralatro.android.model.binaries;

import com.bralatro.android.view.model.FragmentModel;
import com.bralatro.android.view.model.ProductPriceSubscriptionModel;

public class BinariesPositionDetailViewModel extends FragmentModel {
    public final ProductPriceSubscriptionModel subscriptions;

    public BinariesPositionDetailViewModel() {
        subscriptions = new ProductPriceSubscriptionModel();
    }
}
