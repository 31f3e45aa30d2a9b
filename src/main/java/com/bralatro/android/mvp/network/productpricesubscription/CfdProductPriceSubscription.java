/*
 * Product price subscription with a chainable API. It selects the products to watch and toggles
 * individual request flags, such as HLOC, level 1, level 2, client sentiment and dynamic config.
 * Each flag setter updates the shared bit mask in the base class and pushes the whole mask to the
 * backend subscriber, which republishes its subscription set.
 */
package com.bralatro.android.mvp.network.productpricesubscription;

import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.mvp.network.productpricesubscription.interfaces.ICfdProductPriceSubscription;

import io.reactivex.functions.Consumer;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

public class CfdProductPriceSubscription extends BaseProductPriceSubscription implements ICfdProductPriceSubscription {
    /**
     * Package-private, so instances come from the subscription factory.
     */
    CfdProductPriceSubscription() {
        super();
    }

    @Override
    public CfdProductPriceSubscription setProductModel(ProductModel model) {
        // Wraps the single model in an immutable singleton set, which then replaces any previous
        // product selection.
        return setProductModels(Collections.singleton(model));
    }

    @Override
    public CfdProductPriceSubscription setProductModels(Set<ProductModel> models) {
        backendSubscriber.setSubscriptions(models);
        return this;
    }

    @Override
    public CfdProductPriceSubscription setHLOCFlag(boolean isSetNotReset) {
        // Only the HLOC bit changes; other flags already set stay in the mask sent next.
        setFlagIntoCurrentFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_HLOC, isSetNotReset);
        backendSubscriber.setFlags(getCurrentFlags());
        return this;
    }

    @Override
    public CfdProductPriceSubscription setPriceLevel1Flag(boolean isSetNotReset) {
        setFlagIntoCurrentFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_NORMAL, isSetNotReset);
        backendSubscriber.setFlags(getCurrentFlags());
        return this;
    }

    @Override
    public CfdProductPriceSubscription setPriceLevel2Flag(boolean isSetNotReset) {
        setFlagIntoCurrentFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_LEVEL2, isSetNotReset);
        backendSubscriber.setFlags(getCurrentFlags());
        return this;
    }

    @Override
    public CfdProductPriceSubscription setClientSentimentFlag(boolean isSetNotReset) {
        setFlagIntoCurrentFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_CS, isSetNotReset);
        backendSubscriber.setFlags(getCurrentFlags());
        return this;
    }

    @Override
    public CfdProductPriceSubscription setDynamicConfigFlag(boolean isSetNotReset) {
        setFlagIntoCurrentFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_DC, isSetNotReset);
        backendSubscriber.setFlags(getCurrentFlags());
        return this;
    }

    /**
     * These overrides narrow the return type so chained calls keep the Cfd-specific setters
     * available.
     */
    @Override
    public CfdProductPriceSubscription setObserveOnBackgroundThread(boolean observeOnBackgroundThread) {
        super.setObserveOnBackgroundThread(observeOnBackgroundThread);
        return this;
    }

    @Override
    public CfdProductPriceSubscription subscribe(Consumer<Collection<ProductModel>> action) {
        super.subscribe(action);
        return this;
    }
}
