/*
 * Supplies CFD price subscriptions, so callers depend only on the interface.
 */
package com.bralatro.android.mvp.network.productpricesubscription.interfaces;

public interface IProductPriceSubscriptionFactory
{
    ICfdProductPriceSubscription newCfdSubscription();
}
