/*
 * Holds a set of products for price subscriptions plus a responder object of any type. Each time
 * the set is replaced or added to, it publishes a SubscriptionsChangedEvent on a BehaviorSubject.
 * Observers read these events as a Flowable that keeps only the latest event under backpressure.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.model.ProductModel;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Set;

public class ProductPriceSubscriptionModel extends AModelObject {

    private BehaviorSubject<SubscriptionsChangedEvent> subscriptionChangedPublisher = BehaviorSubject.create();
    private Object responder;

    /**
     * Null until setSubscriptions is called, so addSubscription before that throws a
     * NullPointerException.
     */
    private Set<ProductModel> subscriptions;

    public ProductPriceSubscriptionModel setId(String value) {
        this.id = value;
        return this;
    }

    public Set<ProductModel> getSubscriptions() {
        return subscriptions;
    }

    /**
     * Each call wraps the subject anew. A new subscriber first receives the latest event, if there
     * is one.
     */
    public Flowable<SubscriptionsChangedEvent> getSubscriptionChangedObservable() {
        return subscriptionChangedPublisher.toFlowable(BackpressureStrategy.LATEST);
    }

    public ProductPriceSubscriptionModel setSubscriptions(Set<ProductModel> newValue) {
		final Set<ProductModel> oldValue = subscriptions;
        this.subscriptions = newValue;
        subscriptionChangedPublisher.onNext(new SubscriptionsChangedEvent(newValue));
        return this;
    }

    public ProductPriceSubscriptionModel addSubscription(ProductModel newValue) {
        subscriptions.add(newValue);
        // Hands the same set reference to the new event after adding to it.
        subscriptionChangedPublisher.onNext(new SubscriptionsChangedEvent(subscriptions));
        return this;
    }

    public Object getResponder() {
        return responder;
    }

    public ProductPriceSubscriptionModel setResponder(Object responder) {
        this.responder = responder;
        return this;
    }

}
