/*
 * Loads the product shown on the factsheet screens and fetches chart data for it. Click events
 * push (product code, watchlist key) pairs into a subject throttled to one per 500 ms.
 * setupfactsheet then clears the overview, sentiment, chart and news view models, rebuilds the
 * chart preset menu and asks ProductDetailsStateMachine for details; productDetailsResponse later
 * gives the loaded product to those four models. Chart requests form a queue in which only the
 * head is sent, and each response pops the head so the next one can go out. While a request waits,
 * this instance is registered as fragment-blocking, and the block is removed when the queue
 * empties or the user is logged out.
 */
package com.bralatro.android;

import android.support.annotation.AnyThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import com.bralatro.android.chart.ChartDataRequest;
import com.bralatro.android.chart.ChartPresetManager;
import com.bralatro.android.chart.PointPrice;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.chart.ChartDataRequestEvent;
import com.bralatro.android.events.chart.PresetsSaveQueryEvent;
import com.bralatro.android.events.content.ProductCacheClearedEvent;
import com.bralatro.android.events.navigate.FactsheetCSRelatedItemClickEvent;
import com.bralatro.android.events.navigate.FactsheetRelatedProductClickEvent;
import com.bralatro.android.events.navigate.SearchResponseListDetailInfoClickEvent;
import com.bralatro.android.events.server.ChartDataResponseEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ChartPresetModel;
import com.bralatro.android.model.ChartPresetType;
import com.bralatro.android.model.ChartSettingsModel;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.analytics.Analytics;
import com.bralatro.android.util.analytics.IAnalytics;
import com.bralatro.android.util.analytics.events.ScreenViewEvent;
import com.bralatro.android.view.model.BaseFactsheetViewModel;
import com.bralatro.android.view.model.ChartMenuViewModel;
import com.bralatro.android.view.model.NewsViewModel;
import com.bralatro.iphone.api.protos.ProductChartDataResponseV4Proto;
import com.bralatro.iphone.api.protos.attributes.PriceTypeProto;
import com.bralatro.iphone.api.protos.attributes.ProductChartDataPointV2Proto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DecimalCollectionTranslator;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public class FactsheetStateMachine extends AbstractCMCStatemachine
		implements ProductDetailsStateMachine.ProductDetailsResponder
{
	public static final int MAXIMUM_FACTSHEET_NEWS_DISPLAY_COUNT = 50;

	@NonNull
	public BaseFactsheetViewModel factsheetOverviewViewModel = AppModel.instance.factsheetOverviewViewModel;
	@NonNull
	public BaseFactsheetViewModel factsheetSentimentViewModel = AppModel.instance.factsheetSentimentViewModel;
	@NonNull
	public BaseFactsheetViewModel factsheetChartViewModel = AppModel.instance.factsheetChartViewModel;
	@NonNull
	public NewsViewModel newsViewModel = AppModel.instance.newsViewModel;

	/**
	 * Set only when getProductDetails accepts the request. It is cleared on logout, on timeout and
	 * at the start of each setup, and productDetailsResponse reads it to decide whether to fill
	 * the view models.
	 */
	@Nullable
	public ProductModel factsheetProduct;

	/**
	 * Queue in arrival order. A response is always matched to the head, so at most one request is
	 * in flight at a time.
	 */
	private List<ChartDataRequestEvent> chartRequests = new LinkedList<>();
	@NonNull
	private final PublishSubject<Pair<ProductCode, String>> factsheetChangesSubject = PublishSubject.create();
	private final Disposable factsheetChange;

	public FactsheetStateMachine()
	{
		// throttleFirst passes the first pair in each 500 ms window and drops the rest. For
		// example, taps at 0 ms and 200 ms set up the factsheet once, and a third tap at 600 ms
		// sets it up again.
		factsheetChange = factsheetChangesSubject.throttleFirst(500, TimeUnit.MILLISECONDS)
				.subscribe(productCodeStringPair -> setupfactsheet(productCodeStringPair.first, productCodeStringPair.second));
		postConstruct();
	}

	@Override
	protected void onServiceConnected()
	{
		// Resumes the queue after a reconnect. A head not yet sent goes out now; a head already
		// marked sent is not sent again.
		processChartDataRequestQueue();
	}

	@Override
	protected void onLogout()
	{
		// The queue is emptied first, so the processing call that follows removes the fragment
		// block.
		chartRequests.clear();
		processChartDataRequestQueue();
		if (factsheetOverviewViewModel != null)
		{
			factsheetOverviewViewModel.setProduct(null);
		}
		if (factsheetSentimentViewModel != null)
		{
			factsheetSentimentViewModel.setProduct(null);
		}
		if (factsheetChartViewModel != null)
		{
			factsheetChartViewModel.setProduct(null);
		}
		if (newsViewModel != null)
		{
			newsViewModel.setProduct(null);
		}
		factsheetProduct = null;
		// Saved chart presets are dropped with the session, so the next login's chart menu is
		// rebuilt from fresh preset state.
		ChartPresetManager.instance.clearState();
	}

	@Override
	public void onLowMemory()
	{
	}

	/**
	 * Cases: logged out removes the block; disconnected with an unsent head adds the block and
	 * waits for onServiceConnected; connected with an unsent head blocks, marks it sent and sends
	 * it; connected with an empty queue removes the block. Connected with a head already sent does
	 * nothing and waits for its response.
	 */
	private void processChartDataRequestQueue()
	{
		if (appModel.isLoggedIn())
		{
			if (serviceConnected == false)
			{
				if (chartRequests.size() > 0 && chartRequests.get(0).sent == false)
				{
					appModel.addFragmentBlocking(this);
				}
			}
			else if (chartRequests.size() > 0)
			{
				ChartDataRequestEvent chartRequest = chartRequests.get(0);
				if (chartRequest.sent == false)
				{
					appModel.addFragmentBlocking(this);
					// Marking the head as sent before sending means later passes through this
					// method, such as a reconnect, won't send it twice.
					chartRequest.sent = true;
					serverMessage(chartRequest);
				}
			}
			else
			{
				appModel.removeFragmentBlocking(this);
			}
		}
		else
		{
			appModel.removeFragmentBlocking(this);
		}
	}

	@EventHandler
	public void handleChartDataRequest(ChartDataRequestEvent event)
	{
		// The new request is sent at once only if it becomes the head. Otherwise it waits behind
		// the request in flight.
		chartRequests.add(event);
		processChartDataRequestQueue();
	}

	@EventHandler
	public void handleChartDataResponse(ChartDataResponseEvent event)
	{
		// The response is paired with the head without comparing ids. If the queue is empty, for
		// example after logout cleared it, the response is dropped, but the queue is still
		// processed.
		if (chartRequests.size() > 0)
		{
			ChartDataRequestEvent r = chartRequests.get(0);
			setResponseProto(r.request, event.vo);
			appModel.chartMenuViewModel.setWasSucessfull(r.request.wasSuccessful());
			// A cancelled request is reported as not loaded because setResponseProto skips its
			// data.
			appModel.chartMenuViewModel.setDataLoaded(r.request.wasCanceled() == false);

			// The head is removed only after the chart menu is updated, and the call below then
			// sends the next request.
			chartRequests.remove(0);
		}
		processChartDataRequestQueue();
	}

	/**
	 * Maps each chart point to a PointPrice of epoch milliseconds and decoded prices, and each
	 * requested price type to its int value, then passes both lists to the request. A cancelled
	 * request gets nothing.
	 */
	@AnyThread
	private void setResponseProto(@NonNull ChartDataRequest request, @NonNull ProductChartDataResponseV4Proto response) {
		if (request.wasCanceled()) {
			return;
		}
		List<PointPrice> r = CollectionsKt.map(response.productChartDataPoints, new Function1<ProductChartDataPointV2Proto, PointPrice>() {
			@Override
			public PointPrice invoke(@NonNull ProductChartDataPointV2Proto point) {
				return new PointPrice(point.time.millisecondsSinceEpoch, DecimalCollectionTranslator.decode(point.prices));
			}
		});
		request.setResponse(CollectionsKt.map(response.requestedPriceTypes, new Function1<PriceTypeProto, Integer>() {
			@Override
			public Integer invoke(@NonNull PriceTypeProto element) {
				return element.getValue();
			}
		}), r);
	}

	@AnyThread
	private void setupfactsheet(@NonNull ProductCode productCode, @Nullable String watchlistKey)
	{
		// All four models and factsheetProduct are cleared before the new request, so the previous
		// product isn't shown while details load. Only the overview, sentiment and chart models
		// get the watchlist.
		factsheetOverviewViewModel.setProduct(null);
		factsheetOverviewViewModel.setWatchList(LibraryStateMachine.instance.watchlistsStateMachine.getWatchlistForId(watchlistKey));

		factsheetSentimentViewModel.setProduct(null);
		factsheetSentimentViewModel.setWatchList(LibraryStateMachine.instance.watchlistsStateMachine.getWatchlistForId(watchlistKey));

		factsheetChartViewModel.setProduct(null);
		factsheetChartViewModel.setWatchList(LibraryStateMachine.instance.watchlistsStateMachine.getWatchlistForId(watchlistKey));
		newsViewModel.setProduct(null);
		factsheetProduct = null;

		initialiseModelsForChart(watchlistKey);

		// This instance is passed as the responder. If the request is accepted, the model is read
		// from appModel; if not, factsheetProduct stays null and productDetailsResponse won't fill
		// the views.
		if (ProductDetailsStateMachine.instance.getProductDetails(this, productCode, true, true, true))
		{
			factsheetProduct = appModel.getProductModel(productCode);
		}
	}

	/**
	 * Resets the chart menu and adds a preset model for every preset type except WATCHLIST;
	 * a WATCHLIST preset is added and selected only when a watchlist key is given.
	 */
	public void initialiseModelsForChart(@Nullable String watchlistKey)
	{
		ChartMenuViewModel model = appModel.chartMenuViewModel;
		ChartSettingsModel settingsModel = appModel.settings.chart;

		model.setWasSucessfull(false);
		model.setDataLoaded(false);
		model.clearPresetModels();

		for (final ChartPresetType type : ChartPresetType.values())
		{
			if (type.equals(ChartPresetType.WATCHLIST) == false)
			{
				ChartPresetModel p = new ChartPresetModel(type, StringLiterals.instance.CHART_MENU_PRESET_LABEL_EMPTY.toString(), StringLiterals.instance.CHART_MENU_PRESET_LABEL_DEFAULT.toString(), StringLiterals.instance.CHART_MENU_PRESET_LABEL_WATCHLIST.toString(), StringLiterals.instance.CHART_MENU_PRESET_LABEL_PRESET.toString());
				model.addPresetModel(p);
				// Each preset is filled from the saved preset stored under its type's key. Because
				// the WATCHLIST preset is added after this loop, it takes the selection from
				// DEFAULT whenever a watchlist key is given.
				p.updateFromChartPreset(ChartPresetManager.instance.getPresetForKey(type.getPresetKey()));

				if (type.equals(ChartPresetType.DEFAULT))
				{
					model.setSelectedChartPreset(p, false);
				}
			}
		}
		if (watchlistKey != null)
		{
			final ChartPresetModel p = new ChartPresetModel(ChartPresetType.WATCHLIST,
					StringLiterals.instance.CHART_MENU_PRESET_LABEL_EMPTY.toString(),
					StringLiterals.instance.CHART_MENU_PRESET_LABEL_DEFAULT.toString(),
					StringLiterals.instance.CHART_MENU_PRESET_LABEL_WATCHLIST.toString(),
					StringLiterals.instance.CHART_MENU_PRESET_LABEL_PRESET.toString());
			model.addPresetModel(p);
			model.setSelectedChartPreset(p, false);
		}
		// The display interval is reset to the current interval, and the range and from/to dates
		// are cleared so the chart starts without a custom window.
		model.setDisplayIntervalTimeCode(model.getIntervalTimeCode());
		model.setDisplayRangeTimeCode(null);
		model.setDisplayFromDate(null);
		model.setDisplayToDate(null);
		model.setSettingsCrosshairEnabled(false);
		model.setSettingsDynamicLineEnabled(false);
		model.setMagnificationGlassEnabled(true);
		model.setSettingsTradePlotEnabled(false);
		model.setSettingsDrawingToolsEnabled(true);
	}

	// @formatter:off

	@EventHandler
	public void handleFactsheetCSRelatedItemClickEvent(FactsheetCSRelatedItemClickEvent event)
	{
		// Related-item clicks carry no watchlist key, so the chart menu gets no WATCHLIST preset.
		factsheetChangesSubject.onNext(new Pair<ProductCode, String>(event.productId, null));
	}
	
	@EventHandler
	public void handleFactsheetRelatedProductClickEvent(FactsheetRelatedProductClickEvent event)
	{
		factsheetChangesSubject.onNext(new Pair<ProductCode, String>(event.productId, event.watchlistKey));
	}
	
	@EventHandler
	public void handlePresetSave(PresetsSaveQueryEvent event)
	{
	}

	@EventHandler
	public void handleSearchResponseListDetailInfoClick(
		SearchResponseListDetailInfoClickEvent event)
	{
		// Tracking runs before the throttle, so each click is tracked even when the throttle drops
		// its setup.
		trackFactsheetSetupEvent(event);
		factsheetChangesSubject.onNext(new Pair<ProductCode, String>(event.productId, event.watchlistKey));
	}

	@Override
	@EventHandler
	public void onProductCacheCleared(ProductCacheClearedEvent event)
	{
		// After the cache is cleared, the shown product is requested again. If it has no code or
		// the request isn't accepted, the factsheet drops the product.
		if (factsheetProduct != null)
		{
			ProductCode productCode = factsheetProduct.getCode();
			if (productCode != null && ProductDetailsStateMachine.instance.getProductDetails(this, productCode, true, true, true))
			{
				factsheetProduct = appModel.getProductModel(productCode);
			}
			else
			{
				factsheetProduct = null;
			}
		}
	}
	// @formatter:on

	@Override
	public void productDetailsDidTimeout()
	{
		factsheetProduct = null;
	}

	@Override
	public void productDetailsResponse(@NonNull List<ProductModel> products)
	{
		// The views are filled from factsheetProduct, the model taken from appModel at setup. The
		// list's contents are used only to check that it isn't empty.
		if (factsheetProduct != null && products.size() > 0)
		{
			factsheetChartViewModel.setProduct(factsheetProduct);
			factsheetOverviewViewModel.setProduct(factsheetProduct);
			factsheetSentimentViewModel.setProduct(factsheetProduct);
			newsViewModel.setProduct(factsheetProduct);
		}
	}

	private void trackFactsheetSetupEvent(SearchResponseListDetailInfoClickEvent event)
	{
		// Tracks only while a factsheet view is current. A null asset type is sent as "", and a
		// current view not named in the switch tracks nothing.
		if (appModel.getCurrentFactsheetView() != null)
		{
			IAnalytics analytics = Analytics.instance();
			ProductModel productModel = appModel.getProductModel(event.productId);
			String assetClass = productModel.getAssetType() != null ? productModel.getAssetType() : "";
			String instrumentCode = event.productId.getInstrumentCode();

			switch (appModel.getCurrentFactsheetView())
			{
				case OVERVIEW:
					analytics.trackEvent(new ScreenViewEvent.FactsheetOverview(instrumentCode, assetClass));
					break;
				case CHART:
					analytics.trackEvent(new ScreenViewEvent.FactsheetChart(instrumentCode, assetClass));
					break;
				case NEWS:
					analytics.trackEvent(new ScreenViewEvent.FactsheetNews(instrumentCode, assetClass));
					break;
				case SENTIMENT:
					analytics.trackEvent(new ScreenViewEvent.FactsheetSentiment(instrumentCode, assetClass));
					break;
			}
		}
	}
}
