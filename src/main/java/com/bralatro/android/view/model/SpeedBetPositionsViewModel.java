/*
 * Fragment model with an empty constructor and one final price subscription model.
 */
package com.bralatro.android.view.model;

public class SpeedBetPositionsViewModel extends FragmentModel {

    public final ProductPriceSubscriptionModel subscriptions = new ProductPriceSubscriptionModel();

    public SpeedBetPositionsViewModel() {

    }
}
