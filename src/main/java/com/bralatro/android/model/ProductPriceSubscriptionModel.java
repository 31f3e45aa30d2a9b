/*
 * Adapts the view-layer subscription model to IPriceSubscriber by forwarding each call to a
 * wrapped instance, either created by the no-argument constructor or supplied by the caller, so
 * both layers share one subscription set and responder.
 */
package com.bralatro.android.model;

import com.bralatro.android.mvp.network.productpricesubscription.IPriceSubscriber;
import com.bralatro.android.mvp.network.productpricesubscription.IPriceUpdateResponder;
import com.bralatro.android.view.model.SubscriptionsChangedEvent;

import io.reactivex.Flowable;

import java.util.Set;

public class ProductPriceSubscriptionModel implements IPriceSubscriber {
	private final com.bralatro.android.view.model.ProductPriceSubscriptionModel libraryModel;

	public ProductPriceSubscriptionModel() {
		libraryModel = new com.bralatro.android.view.model.ProductPriceSubscriptionModel();
	}

	public ProductPriceSubscriptionModel(com.bralatro.android.view.model.ProductPriceSubscriptionModel libraryModel) {
		this.libraryModel = libraryModel;
	}

	@Override
	public Flowable<SubscriptionsChangedEvent> getSubscriptionChangedObservable() {
		return libraryModel.getSubscriptionChangedObservable();
	}

	@Override
	public Set<ProductModel> getSubscriptions() {
		return libraryModel.getSubscriptions();
	}

	@Override
	public IPriceSubscriber setSubscriptions( Set<ProductModel> subscriptions ) {
		libraryModel.setSubscriptions( subscriptions );
		return this;
	}

	@Override
	public IPriceUpdateResponder getResponder() {
		return ( IPriceUpdateResponder ) libraryModel.getResponder();
	}

	@Override
	public void setResponder( IPriceUpdateResponder responder ) {
		libraryModel.setResponder( responder );
	}
}
