/*
 * Describes a CFD product price subscription whose setters each return the subscription, so flags
 * and products can be set in one chain before subscribe hands collections of ProductModel to a
 * consumer. dispose ends the subscription and isDisposed reports whether that has happened.
 */
package com.bralatro.android.mvp.network.productpricesubscription.interfaces;

import com.bralatro.android.model.ProductModel;
import com.bralatro.android.mvp.network.productpricesubscription.CfdProductPriceSubscription;

import io.reactivex.functions.Consumer;

import java.util.Collection;
import java.util.Set;

public interface ICfdProductPriceSubscription
{
    ICfdProductPriceSubscription setPriceLevel1Flag(boolean priceLevel1Flag);

    ICfdProductPriceSubscription setPriceLevel2Flag(boolean priceLevel2Flag);

    ICfdProductPriceSubscription setDynamicConfigFlag(boolean dynamicConfigFlag);

    ICfdProductPriceSubscription setHLOCFlag(boolean hLOCFlag);

    ICfdProductPriceSubscription setProductModel(ProductModel productModel);

    ICfdProductPriceSubscription setProductModels(Set<ProductModel> productModels);

    /**
     * The consumer receives whole collections of product models rather than single models.
     */
    ICfdProductPriceSubscription subscribe(Consumer<Collection<ProductModel>> onNextAction);

    CfdProductPriceSubscription setClientSentimentFlag(boolean clientSentimentFlag);

    /**
     * Chooses whether the subscribe consumer is called on a background thread.
     */
    ICfdProductPriceSubscription setObserveOnBackgroundThread(boolean needToObserveOnBackgroundThread);
    void dispose();
    boolean isDisposed();
}
