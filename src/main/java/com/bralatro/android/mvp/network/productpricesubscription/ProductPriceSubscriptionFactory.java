/*
 * Eagerly created singleton factory; each newCfdSubscription call returns an independent
 * subscription with its own backend subscriber and background scheduler.
 */
package com.bralatro.android.mvp.network.productpricesubscription;

import com.bralatro.android.mvp.network.productpricesubscription.interfaces.IProductPriceSubscriptionFactory;

public class ProductPriceSubscriptionFactory implements IProductPriceSubscriptionFactory {
    private static ProductPriceSubscriptionFactory instance = new ProductPriceSubscriptionFactory();

    private ProductPriceSubscriptionFactory() {
    }

    public static ProductPriceSubscriptionFactory getInstance() {
        return instance;
    }

    @Override
    public CfdProductPriceSubscription newCfdSubscription() {
        return new CfdProductPriceSubscription();
    }
}
