/*
 * Requests grouped chart data for a list of products over the network and hands the mapped result
 * to a caller's consumer. Each request builds a fresh task, fills the injected request event with
 * fixed settings and dispatches it. The response handler runs on the IO scheduler. A non-null
 * response is mapped by ChartDataResponseToChartDataMapper and delivered, while a null response
 * dispatches the same task again until the retry limit, after which the consumer receives null.
 */
package com.bralatro.android.services.summarychart.chartprovider.network;

import android.support.annotation.NonNull;

import com.bralatro.android.model.ProductCode;
import com.bralatro.android.mvp.customhome.controls.chartstile.network.GroupedProductChartDataRequestEvent;
import com.bralatro.android.mvp.customhome.controls.chartstile.network.GroupedProductChartDataRequestTask;
import com.bralatro.android.mvp.customhome.controls.chartstile.network.GroupedProductChartDataRequestTaskFactory;
import com.bralatro.android.mvp.customhome.controls.chartstile.network.GroupedProductChartDataResponseEvent;
import com.bralatro.android.mvp.utils.schedulers.SchedulerHelper;
import com.bralatro.android.services.summarychart.chartprovider.ChartDetails;
import com.bralatro.android.services.summarychart.chartprovider.IChartProvider;
import com.bralatro.android.util.helpers.TimeUnitUtils;
import com.bralatro.android.util.helpers.navigation.PriceTypeUtils;
import com.bralatro.charts.usecase.ChartingPriceOption;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class NetworkChartProvider implements IChartProvider {
	/**
	 * The request asks for two grouped intervals, each one day long, with prices sampled every
	 * thirty minutes within them.
	 */
	private static final int GROUPED_INTERVAL_COUNT  = 2;
	private static final int GROUPED_INTERVAL_LENGTH = 1;
	private static final int TIME_FRAME = 30;

	private static final int MAX_NUMBER_OF_RETRIES = 3;
	/**
	 * Starts at 1 so the first dispatch counts. With a maximum of 3 this gives at most 3
	 * dispatches in all. The count lives on the instance and is reset at the start of each request.
	 */
	private int retryAttempts = 1;

	private final GroupedProductChartDataRequestTaskFactory chartDataRequestTaskFactory;
	private final GroupedProductChartDataRequestEvent groupedProductChartDataRequestEvent;

	@Inject
	public NetworkChartProvider(GroupedProductChartDataRequestTaskFactory chartDataRequestTaskFactory, GroupedProductChartDataRequestEvent groupedProductChartDataRequestEvent) {
		this.chartDataRequestTaskFactory = chartDataRequestTaskFactory;
		this.groupedProductChartDataRequestEvent = groupedProductChartDataRequestEvent;
	}

	@Override
	public void requestChartData(final List<ProductCode> productCodeList, final Consumer<Map<ProductCode, ChartDetails>> providerCallBackOnResult) {
		// An empty list is rejected the same way as a null one, with a NullPointerException rather
		// than an empty result.
		if (productCodeList == null || productCodeList.isEmpty()) {
			throw new NullPointerException("Product Codes is either empty or null");
		}

		if (providerCallBackOnResult == null) {
			throw new NullPointerException("chartDataResponseCallBack is null");
		}

		// Resetting here gives each new request the full number of dispatches, whatever an earlier
		// request used.
		retryAttempts = 1;
		final GroupedProductChartDataRequestTask chartDataRequestTask = chartDataRequestTaskFactory.createTask();
		// The handler below runs on the IO thread, so the caller's consumer is invoked on that
		// thread too.
		chartDataRequestTask.setSchedulerToObserveOn(SchedulerHelper.getInstance().ioThread());
		chartDataRequestTask.setChartDataResponseHandler(new Consumer<GroupedProductChartDataResponseEvent>() {
			@Override
			public void accept(@io.reactivex.annotations.NonNull GroupedProductChartDataResponseEvent chartDataResponseEvent) throws Exception {
				if (chartDataResponseEvent != null) {
					Map<ProductCode, ChartDetails> chartDetailsList = ChartDataResponseToChartDataMapper.map(chartDataResponseEvent);
					providerCallBackOnResult.accept(chartDetailsList);
				} else if (canRetry()) {
					retryAttempts++;
					chartDataRequestTask.dispatch();
				} else {
					providerCallBackOnResult.accept(null);
				}
			}
		});

		GroupedProductChartDataRequestEvent requestEvent = createRequest(productCodeList);
		// The request must be set on the task before dispatch; retries reuse it unchanged.
		chartDataRequestTask.createRequest(requestEvent);
		chartDataRequestTask.dispatch();
	}

	private boolean canRetry() {
		return retryAttempts < MAX_NUMBER_OF_RETRIES;
	}

	@NonNull
	private GroupedProductChartDataRequestEvent createRequest(List<ProductCode> productCodeList) {
		// Fills and returns the single injected event object rather than a new one, so each call
		// overwrites the product list and settings left by the previous request.
		groupedProductChartDataRequestEvent.setProductCodeList(productCodeList);
		groupedProductChartDataRequestEvent.setPricingTimeInterval(TIME_FRAME, TimeUnitUtils.TimeUnit.MINUTES);
		groupedProductChartDataRequestEvent.setGroupedIntervalCount(GROUPED_INTERVAL_COUNT);
		groupedProductChartDataRequestEvent.setGroupedIntervalLength(GROUPED_INTERVAL_LENGTH);
		groupedProductChartDataRequestEvent.setGroupedIntervalUnit(TimeUnitUtils.TimeUnit.DAYS);
		// Only the mid price is requested, with open and close as price options; the mapper later
		// decodes the options the server reports back.
		groupedProductChartDataRequestEvent.setPriceType(this.midPriceType());
		groupedProductChartDataRequestEvent.setPriceOption(this.getPriceOptions());
		return groupedProductChartDataRequestEvent;
	}

	private List<PriceTypeUtils.PriceType> midPriceType() {
		List<PriceTypeUtils.PriceType> priceTypeList = new ArrayList<PriceTypeUtils.PriceType>();
		priceTypeList.add(PriceTypeUtils.PriceType.MID);
		return priceTypeList;
	}

	private List<ChartingPriceOption> getPriceOptions() {
		List<ChartingPriceOption> priceOptionList = new ArrayList<ChartingPriceOption>();
		priceOptionList.add(ChartingPriceOption.OPEN);
		priceOptionList.add(ChartingPriceOption.CLOSE);
		return priceOptionList;

	}

	@Override
	public void clear() {

	}
}
