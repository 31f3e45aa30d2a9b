package com.bralatro.android.mvp.network.productpricesubscription;

import com.bralatro.android.model.ProductModel;
import com.bralatro.android.view.model.SubscriptionsChangedEvent;

import io.reactivex.Flowable;

import java.util.Set;

/**
 * An interface for classes that set/get product subscriptions and listen to subscription changes.
 */
public interface IPriceSubscriber {

    /**
     * To get subscription change events
     *
     * @return a {@link Flowable} of subscription change events
     */
    Flowable<SubscriptionsChangedEvent> getSubscriptionChangedObservable();

    /**
     * Called to get a {@link com.bralatro.android.mvp.network.productpricesubscription.IPriceUpdateResponder}'s subscriptions.
     *
     * @return The {@link Set} of {@link ProductModel} that a {@link com.bralatro.android.mvp.network.productpricesubscription.IPriceUpdateResponder} subscribes to
     */
    Set<ProductModel> getSubscriptions();

    /**
     * Called to set a {@link com.bralatro.android.mvp.network.productpricesubscription.IPriceUpdateResponder}'s subscriptions.
     *
     * @param subscriptions The {@link Set} of {@link ProductModel} that a {@link com.bralatro.android.mvp.network.productpricesubscription.IPriceUpdateResponder} subscribes to
     */
    IPriceSubscriber setSubscriptions(Set<ProductModel> subscriptions);

    /**
     * Get and set the IPriceUpdateResponder that receives the price events for this subscriber.
     */
    IPriceUpdateResponder getResponder();

    /**
     * Implementations may ignore the argument, as BackendProductSubscriber does. getResponder
     * therefore need not return the responder that was set.
     */
    void setResponder(IPriceUpdateResponder responder);
}
