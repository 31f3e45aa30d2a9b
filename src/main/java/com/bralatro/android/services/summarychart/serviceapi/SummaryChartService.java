/*
 * Keeps per-product subscriber sets and fetches summary chart data for them from an
 * IChartProvider. Subscribing registers the consumer under each product, fetches those products at
 * once, and starts a timer that refetches every subscribed product just after each half-hour
 * boundary of server time. Provider results go to the subscribers of each returned product. The
 * subscriptions map's monitor guards every change to the map and to the scheduling flag, and
 * logout or the last unsubscribe cancels the timer.
 */
package com.bralatro.android.services.summarychart.serviceapi;

import com.bralatro.android.model.ProductCode;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.SummaryChartDataForProduct;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.mvp.utils.EventBus.AbstractEventBus;
import com.bralatro.android.mvp.utils.handler.IHandler;
import com.bralatro.android.services.common.serviceeventbus.ServiceEvent;
import com.bralatro.android.services.common.serviceeventbus.ServiceEventType;
import com.bralatro.android.services.summarychart.chartprovider.ChartDetails;
import com.bralatro.android.services.summarychart.chartprovider.IChartProvider;
import com.bralatro.android.util.IServerTimeProvider;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SummaryChartService implements ISummaryChartService {

	protected final IChartProvider provider;
	protected final IHandler handler;
	protected final IServerTimeProvider serverTimeProvider;

	protected final long STATIC_JITTER = 10_000; // 10 seconds

	/**
	 * One entry per product with at least one subscriber; onUnsubscribe removes an entry when its
	 * count drops to zero.
	 */
	protected final Map<ProductCode, SummaryChartSubscribedProduct> subscriptions = new HashMap<>();

	private final Consumer<ServiceEvent> logoutActionListener = new Consumer<ServiceEvent>() {
		@Override
		public void accept(ServiceEvent serviceEvent) {
			clearAllSubscriptions();
		}
	};

	public SummaryChartService(IChartProvider provider, IHandler handler, IServerTimeProvider serverTimeProvider, AbstractEventBus<ServiceEvent, ServiceEventType> eventBus) {
		this.provider = provider;
		this.handler = handler;
		this.serverTimeProvider = serverTimeProvider;
		eventBus.subscribe(logoutActionListener, ServiceEventType.LOGOUT);
	}

	/**
	 * True while updateRunnable is pending on the handler, so rescheduleUpdates never queues it
	 * twice.
	 */
	protected boolean updateRunnableIsScheduled = false;

	protected Consumer<Map<ProductCode, ChartDetails>> updateAction = new Consumer<Map<ProductCode, ChartDetails>>() {
		@Override
		public void accept(@NonNull Map<ProductCode, ChartDetails> productCodeChartDetailsMap) throws Exception {
			onDataUpdated(productCodeChartDetailsMap);
		}
	};

	protected final Runnable updateRunnable = new Runnable() {
		@Override
		public void run() {
			// Cleared before the update runs so the rescheduleUpdates call that follows can queue
			// the next one.
			updateRunnableIsScheduled = false;
			onUpdateRunnableCalled();
		}
	};

	protected final Action1<SummaryChartSubscription> unsubscribeAction = new Action1<SummaryChartSubscription>() {
		@Override
		public void call(SummaryChartSubscription summaryChartSubscription) {
			onUnsubscribe(summaryChartSubscription);
		}
	};

	private void onDataUpdated(@NonNull Map<ProductCode, ChartDetails> chartDataResponse) throws Exception {
		synchronized (subscriptions) {
			for (Map.Entry<ProductCode, ChartDetails> chartDataResponseEntry : chartDataResponse.entrySet()) {
				SummaryChartSubscribedProduct subscribedProduct = subscriptions.get(chartDataResponseEntry.getKey());
				// Products in the response that no longer have subscribers, for instance after an
				// unsubscribe during the request, are skipped.
				if (subscribedProduct != null) {
					subscribedProduct.callSubscribers(chartDataResponseEntry.getValue().getSummaryChartData(), chartDataResponseEntry.getKey());
				}
			}
		}
	}

	@Override
	public Disposable subscribeToProducts(Set<ProductCode> productCodes, Consumer<SummaryChartDataForProduct> action) {
		SummaryChartSubscription subscription = new SummaryChartSubscription(productCodes, unsubscribeAction, action);

		for (ProductCode productCode : productCodes) {
			synchronized (subscriptions) {
				final SummaryChartSubscribedProduct subscribedProduct = getSubscribedProduct(productCode);
				subscribedProduct.addSubscriber(subscription);
			}
		}

		// Only the newly subscribed products are fetched at once; the others keep their data until
		// the next scheduled full update.
		requestChartUpdateFromProvider(productCodes);

		rescheduleUpdates();
		return subscription;
	}

	private void clearAllSubscriptions() {
		synchronized (subscriptions) {
			stopUpdatesRunning();
			subscriptions.clear();
		}
		provider.clear();
	}

	private void rescheduleUpdates() {

		synchronized (subscriptions) {
			if (updateRunnableIsScheduled || subscriptions.size() == 0) { //this should perhaps not be done inside a synchronized block.
				return;
			}

			updateRunnableIsScheduled = true;
			handler.scheduleRunnable(updateRunnable, getTimeUntilNextInterval(serverTimeProvider.getCurrentServerTime()));
		}
	}

	private void onUpdateRunnableCalled() {
		// The next update is queued only when there were subscribers to fetch; otherwise the timer
		// simply stops.
		if (requestFullUpdate()) {
			rescheduleUpdates();
		}
	}

	private boolean requestFullUpdate() {
		synchronized (subscriptions) {
			if (subscriptions.size() == 0) {
				return false;
			}

			requestChartUpdateFromProvider(subscriptions.keySet());
			return true;
		}
	}

	protected final static long HALF_HOUR = 30 * 60 * 1000;

	/**
	 * Returns the milliseconds until the next half-hour boundary plus the jitter. For 1_000_000
	 * ms, interval is 0 and the result is 1_800_000 + 10_000 - 1_000_000 = 810_000. At exactly
	 * 1_800_000 the result is a full half hour plus jitter, 1_810_000, so it is never zero or
	 * negative.
	 */
	long getTimeUntilNextInterval(long currentServerTime) {
		long interval = currentServerTime / HALF_HOUR;
		return (HALF_HOUR * (interval + 1)) + getJitter() - currentServerTime;
	}

	private void requestChartUpdateFromProvider(Set<ProductCode> productCodes) {
		// The set is copied into a new list, so later changes to the subscriptions map do not
		// alter the list the provider holds.
		provider.requestChartData(new ArrayList<>(productCodes), updateAction);
	}

	private SummaryChartSubscribedProduct getSubscribedProduct(ProductCode productCode) {
		synchronized (subscriptions) {
			if (subscriptions.get(productCode) == null) {
				subscriptions.put(productCode, new SummaryChartSubscribedProduct());
			}

			return subscriptions.get(productCode);
		}
	}

	private void onUnsubscribe(SummaryChartSubscription subscription) {
		Set<ProductCode> productCodes = subscription.getProductCodes();
		synchronized (subscriptions) {
			for (ProductCode productCode : productCodes) {
				SummaryChartSubscribedProduct subscribedProduct = subscriptions.get(productCode);
				if (subscribedProduct == null) {
					return;
				}
				subscribedProduct.removeSubscriber(subscription);
				if (subscribedProduct.getCount() == 0) {
					subscriptions.remove(productCode);
				}
			}
			if (subscriptions.size() == 0) {
				stopUpdatesRunning();
			}
		}
	}

	private void stopUpdatesRunning() {
		handler.cancelRunnable(updateRunnable);
		updateRunnableIsScheduled = false;
	}

	private long getJitter() {
		return 10_000;
	}
}
