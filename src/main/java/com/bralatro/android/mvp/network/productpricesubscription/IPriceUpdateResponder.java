package com.bralatro.android.mvp.network.productpricesubscription;

import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.model.ProductModel;

import java.util.Collection;

/**
 * BackendProductSubscriber implements this interface and passes itself to
 * PriceUpdateStateMachine.subscribe as both subscriber and responder.
 */
public interface IPriceUpdateResponder {

    /**
     * Get the subscription parameters for the price update state machine.
     *
     * @return the subscription parameters.
     */
    PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters();

    /**
     * Callback for the price update state machine to pass the price updates to the responder
     * once subscribed. Called for every update.
     *
     * @param data - dto of data to process
     */
    void handlePriceUpdates(Collection<ProductModel> data);
}
