/*
 * Disposable handle for one subscriber's consumer and product set. Disposing runs the service's
 * unsubscribe callback and then marks the handle disposed, so later deliveries skip it.
 */
package com.bralatro.android.services.summarychart.serviceapi;

import com.bralatro.android.model.ProductCode;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.SummaryChartDataForProduct;
import com.bralatro.android.mvp.utils.Action1;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Set;

class SummaryChartSubscription implements Disposable {

	private Consumer<SummaryChartDataForProduct> action;
	private boolean disposed = false;
	/**
	 * Held as passed in; onUnsubscribe iterates it to find the products to detach from.
	 */
	private final Set<ProductCode> productCodes;
	private final Action1<SummaryChartSubscription> unsubscribeAction;

	SummaryChartSubscription(Set<ProductCode> productCodes, Action1<SummaryChartSubscription> unsubscribe, Consumer<SummaryChartDataForProduct> action) {
		this.productCodes = productCodes;
		this.unsubscribeAction = unsubscribe;
		this.action = action;
	}

	public Set<ProductCode> getProductCodes() {
		return productCodes;
	}

	void callAction(SummaryChartDataForProduct summaryChartDataForProduct) throws Exception {
		action.accept(summaryChartDataForProduct);
	}

	@Override
	public void dispose() {
		// The callback runs before the flag is set, so isDisposed still reads false while it
		// executes.
		unsubscribeAction.call(this);
		disposed = true;
	}

	@Override
	public boolean isDisposed() {
		return disposed;
	}
}
