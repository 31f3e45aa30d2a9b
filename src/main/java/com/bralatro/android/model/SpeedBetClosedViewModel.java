package com.bralatro.android.model;

import com.bralatro.android.view.model.FragmentModel;
import com.bralatro.android.view.model.ProductPriceSubscriptionModel;

/**
 * Speedbet view model that manages subscription requests for view.
 */
public class SpeedBetClosedViewModel extends FragmentModel {

    /**
     * Each instance owns its own subscription model. It is created in the constructor and, being
     * final, never replaced.
     */
    public final ProductPriceSubscriptionModel subscriptions;

    public SpeedBetClosedViewModel() {
        subscriptions = new ProductPriceSubscriptionModel();
    }
}
