package com.bralatro.android.mvp.network.productpricesubscription;

import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.view.model.SubscriptionsChangedEvent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Bridges PriceUpdateStateMachine and one subscription. It filters incoming batches down to the
 * subscribed product codes and republishes them.
 */
class BackendProductSubscriber implements IPriceUpdateResponder, IPriceSubscriber {

    /**
     * Replaced as a whole by setSubscriptions, which stores the caller's set itself. Later changes
     * made to that set also change the filtering.
     */
    private Set<ProductModel> subscriptions = new HashSet<>();
    private PublishSubject<SubscriptionsChangedEvent> subscriptionChangePublisher = PublishSubject.create();

    private final PriceUpdateStateMachine.PriceSubscriptionParameters priceSubscriptionParameters = new PriceUpdateStateMachine.PriceSubscriptionParameters();
    private final PublishSubject<Collection<ProductModel>> priceUpdatePublisher = PublishSubject.create();

    @Override
    public Flowable<SubscriptionsChangedEvent> getSubscriptionChangedObservable() {
        // A PublishSubject keeps no history, so events emitted before a subscriber attaches are
        // lost. BUFFER only holds events that are not yet consumed.
        return subscriptionChangePublisher.toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * Called to get a {@link IPriceUpdateResponder}'s subscriptions.
     *
     * @return The {@link Set} of {@link ProductModel} that a {@link IPriceUpdateResponder} subscribes to
     */
    @Override
    public Set<ProductModel> getSubscriptions() {
        return this.subscriptions;
    }

    /**
     * Called to set a {@link IPriceUpdateResponder}'s subscriptions.
     *
     * @param subscriptions The {@link Set} of {@link ProductModel} that a {@link IPriceUpdateResponder} subscribes to
     */
    @Override
    public IPriceSubscriber setSubscriptions(Set<ProductModel> subscriptions) {
        this.subscriptions = subscriptions;
        // An event is emitted even when the new set equals the old one.
        subscriptionChangePublisher.onNext(new SubscriptionsChangedEvent(subscriptions));
        return this;
    }

    /**
     * Get the subscription parameters for the price update state machine.
     *
     * @return the subscription parameters.
     */
    @Override
    public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters() {
        return priceSubscriptionParameters;
    }

    /**
     * Callback for the price update state machine to pass the price updates to the responder
     * once subscribed. Called for every update.
     *
     * @param data - dto of data to process
     */
    @Override
    public void handlePriceUpdates(Collection<ProductModel> data) {
        // Only pass updates relevant to the subscriptions on to the PublishSubject.
        Collection<ProductModel> priceUpdates = new ArrayList<>();
        for (ProductModel productModel : data) {
            for (ProductModel subscription : subscriptions) {
                if (productModel.getCode().equals(subscription.getCode())) {
                    priceUpdates.add(productModel);
                    break;
                }
            }
        }
        priceUpdatePublisher.onNext(priceUpdates);
    }

    BackendProductSubscriber setFlags(int... flags) {
        // Null or empty clears all flags. Otherwise the values are ORed together, so setFlags(1,
        // 4) stores 5.
        if (flags != null && flags.length != 0) {
            int nFlag = 0;
            for (int flag : flags) {
                nFlag = nFlag | flag;
            }
            priceSubscriptionParameters.setFlags(nFlag);
        } else {
            priceSubscriptionParameters.setFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_NORMAL);
        }
        // Flag changes are announced as a subscription change with the subscriptions unchanged.
        // Observers of that stream therefore also see flag updates.
        subscriptionChangePublisher.onNext(new SubscriptionsChangedEvent(subscriptions));
        return this;
    }

    int getFlags() {
        return priceSubscriptionParameters.getFlags();
    }

    Observable<Collection<ProductModel>> getPriceUpdateObservable() {
        return priceUpdatePublisher;
    }

    @Override
    public IPriceUpdateResponder getResponder() {
        return this;
    }

    @Override
    public void setResponder(IPriceUpdateResponder responder) {
        // Nested responders are not supported; this subscriber is always its own responder.
    }
}
