/*
 * Holds the set of subscriptions for one product under its own lock and fans chart data out to
 * them. Delivery skips disposed subscriptions and prunes them after each pass.
 */
package com.bralatro.android.services.summarychart.serviceapi;

import com.bralatro.android.model.ProductCode;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.SummaryChartDataForProduct;
import com.bralatro.charts.usecase.SummaryChartData;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class SummaryChartSubscribedProduct {

	private final Set<SummaryChartSubscription> summaryChartSubscriptions = new HashSet<>();

	SummaryChartSubscribedProduct() {
	}

	void addSubscriber(SummaryChartSubscription subscription) {
		synchronized (summaryChartSubscriptions) {
			summaryChartSubscriptions.add(subscription);
		}
	}

	void removeSubscriber(SummaryChartSubscription subscription) {
		synchronized (summaryChartSubscriptions) {
			summaryChartSubscriptions.remove(subscription);
		}
	}

	int getCount() {
		synchronized (summaryChartSubscriptions) {
			return summaryChartSubscriptions.size();
		}
	}

	/**
	 * Each live subscription gets its own SummaryChartDataForProduct. An exception from a
	 * subscriber ends the loop and propagates before any pruning.
	 */
	void callSubscribers(SummaryChartData summaryChartData, ProductCode productCode) throws Exception {
		List<SummaryChartSubscription> subscriptionsToBeRemoved = new ArrayList<SummaryChartSubscription>();
		synchronized (summaryChartSubscriptions) {

			for (SummaryChartSubscription summaryChartSubscription : summaryChartSubscriptions) {

				if (!summaryChartSubscription.isDisposed()) {
					summaryChartSubscription.callAction(new SummaryChartDataForProduct(summaryChartData, productCode));
				} else {
					// Collected rather than removed in place, since removing from the set while
					// iterating over it would throw ConcurrentModificationException.
					subscriptionsToBeRemoved.add(summaryChartSubscription);
				}
			}

			summaryChartSubscriptions.removeAll(subscriptionsToBeRemoved);
		}
		// dispose runs after this set's lock is released and invokes each subscription's
		// unsubscribe action.
		for (Disposable disposable : subscriptionsToBeRemoved) {
			disposable.dispose();
		}
	}
}
