/*
 * Fragment model whose only added state is a final price subscription model.
 */
package com.bralatro.android.view.model;

public class SpeedBetOrderViewModel extends FragmentModel {

    public final ProductPriceSubscriptionModel subscriptions = new ProductPriceSubscriptionModel();

    public SpeedBetOrderViewModel() {

    }
}
