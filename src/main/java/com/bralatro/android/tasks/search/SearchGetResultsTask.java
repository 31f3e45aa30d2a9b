/*
 * Sends one product search request to the server and applies the matching response to a shared
 * search view model and result list. Callers configure the task through chained setters and
 * dispatch it. execute builds a request event for the chosen search type and sends it, and the
 * annotated handler later turns the returned hits into product models, updates filters and state,
 * and fills the result list. The view state links the two halves: execute sets WAITING_FOR_RESULT
 * when hits are requested, and the handler or the timeout path moves it back to SEARCH and signals
 * the view to show results. A listener can observe the response after normal handling, or replace
 * that handling entirely.
 */
package com.bralatro.android.tasks.search;

import android.util.Log;

import com.bralatro.android.base.log.ShowLogMessageEvent;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.enums.BinariesProductSortType;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.content.ProductSearchRequestEvent;
import com.bralatro.android.events.content.ProductSearchResponseEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.search.FilterModel;
import com.bralatro.android.model.search.SearchViewState;
import com.bralatro.android.model.speedbet.SpeedBetProductModel;
import com.bralatro.android.tasks.AServerTask;
import com.bralatro.android.view.model.ProductListViewModel;
import com.bralatro.android.view.model.ProductSearchViewModel;
import com.bralatro.android.view.model.SearchShowResult;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.ProductSearchResponseV3Proto;
import com.bralatro.iphone.api.protos.attributes.FilterCodeProto;
import com.bralatro.iphone.api.protos.attributes.FilterCountsV3Proto;
import com.bralatro.iphone.api.protos.attributes.ProductHitV2Proto;
import com.bralatro.orders.binary.model.BinaryType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchGetResultsTask extends AServerTask {

    private final ProductSearchViewModel searchModel;
    private final ProductListViewModel searchResult;
    /**
     * Called only when the response's request message id equals that of the request this task
     * sent.
     */
    private IProductSearchResponseListener searchResponseListener;


    /**
     * When true, execute leaves the result list and state alone, and a matching response goes only
     * to the listener with no model updates.
     */
    private boolean overrideNormalResponseHandling;
    /**
     * Built by execute and kept so the response handler can compare message ids; it stays null
     * until execute runs.
     */
    private ProductSearchRequestEvent requestEvent;

    public SearchGetResultsTask(
            ProductSearchViewModel searchModel,
            ProductListViewModel searchResult) {
        this.searchModel = searchModel;
        this.searchResult = searchResult;
        overrideNormalResponseHandling = false;
    }

    public enum SearchType {
        SearchTypeInitial,
        SearchTypeNormal,
        SearchTypeBinaries,
        SearchTypeSpeedBet,
    }

    ;

    /**
     * Defaults are a normal search, no hits for normal and initial searches, hits for binaries
     * searches, a blocking request and the non-findable family filter.
     */
    private SearchType searchType = SearchType.SearchTypeNormal;
    private boolean shouldReturnFoundHits = false;
    /**
     * Read only by the binaries search; the speed bet search always asks for hits.
     */
    private boolean shouldReturnBinaryFoundHits = true;
    private boolean blocking = true;
    private boolean isFindable = false;

    public SearchGetResultsTask setSearchType(SearchType searchType) {
        this.searchType = searchType;
        return this;
    }

    public SearchGetResultsTask setShouldReturnFoundHits(boolean shouldReturnFoundHits) {
        this.shouldReturnFoundHits = shouldReturnFoundHits;
        return this;
    }

    public SearchGetResultsTask setShouldReturnBinaryFoundHits(boolean shouldReturnBinaryFoundHits) {
        this.shouldReturnBinaryFoundHits = shouldReturnBinaryFoundHits;
        return this;
    }

    public SearchGetResultsTask setSearchResponseListener(IProductSearchResponseListener listener) {
        return setSearchResponseListener(listener, false);
    }

    /**
     * The override flag is also read by execute, so set it before the task runs.
     */
    public SearchGetResultsTask setSearchResponseListener(IProductSearchResponseListener searchResponseListener,
                                                          boolean overrideNormalResponseHandling) {
        this.searchResponseListener = searchResponseListener;
        this.overrideNormalResponseHandling = overrideNormalResponseHandling;
        return this;
    }

    @Override
    public boolean isBlocking() {
        return blocking;
    }

    public SearchGetResultsTask setBlocking(boolean blocking) {
        this.blocking = blocking;
        return this;
    }

    public SearchGetResultsTask setIsFindable(boolean isFindable) {
        this.isFindable = isFindable;
        return this;
    }

    @Override
    protected void handleTimeout(MessageType msg) {
        switch (msg) {
            case PRODUCT_SEARCH_REQUEST: {
                EventDispatcher.instance.dispatch(ShowLogMessageEvent.createImportant("PRODUCT_SEARCH_REQUEST Timeout"));

                searchResult.setSearchResult(searchResult.getSearchResult());
                if (searchModel.getState() == SearchViewState.WAITING_FOR_RESULT) {
                    searchModel.setState(SearchViewState.SEARCH);
                    searchModel.showResult.send(new SearchShowResult());
                }
            }
        }
    }

    @Override
    protected void handleCanceled(MessageType msg) {
    }

    @Override
    protected void execute() {

        // Clearing results and entering WAITING_FOR_RESULT here is what later makes the response
        // handler switch to SEARCH and send a show-result signal. With shouldReturnFoundHits
        // false, the state is left as it is and no signal follows.
        if (!overrideNormalResponseHandling) {
            searchResult.setSearchResult(null);

            if (shouldReturnFoundHits) {
                searchModel.setState(SearchViewState.WAITING_FOR_RESULT);
            }
        }

        switch (searchType) {
            case SearchTypeNormal: {
                requestEvent = ProductSearchRequestEvent.create(searchModel.getSearch(), shouldReturnFoundHits, true);
            }
            break;
            case SearchTypeInitial: {
                requestEvent = ProductSearchRequestEvent.createInitial(searchModel.getSearch(), shouldReturnFoundHits, true);
            }
            break;
            // Binaries criteria come from the app-wide filter selections: a null binary type is
            // sent as null, a tenor of "ALL" is sent as null, and any other tenor is sent as
            // given. Sort column and direction come from the last selected sort type.
            case SearchTypeBinaries: {
                Map<FilterCodeProto, String> criteria = new HashMap<>();
                BinaryType binaryType = AppModel.instance.getBinariesTypeFilter();
                String tenor = AppModel.instance.getBinariesExpiryFilter();
                criteria.put(FilterCodeProto.BINARY_TYPE_FILTER, binaryType != null ? binaryType.name() : null);
                criteria.put(FilterCodeProto.BINARY_TENOR_FILTER, "ALL".equals(tenor) ? null : tenor);
                criteria.put(FilterCodeProto.TYPE_FILTER, AppModel.instance.getBinariesAssetClassFilter());
                BinariesProductSortType sortType = AppModel.instance.getBinariesLastSelectedSortType();
                requestEvent = ProductSearchRequestEvent.createForFamily(isFindable ? FilterCodeProto.BINARY_FINDABLE_FILTER : FilterCodeProto.BINARY_FILTER,
                        shouldReturnBinaryFoundHits, criteria, BinariesProductSortType.getSortColumn(sortType), BinariesProductSortType.isSortAscending(sortType));
            }
            break;
            // When the speed bet products model is null, the asset class filter and the sort type
            // are both passed on as null.
            case SearchTypeSpeedBet: {
                Map<FilterCodeProto, String> criteria = new HashMap<>();
                SpeedBetProductModel speedBetProductModel = AppModel.instance.speedbetActivityModel.getSpeedBetProductsModel();
                criteria.put(FilterCodeProto.TYPE_FILTER, speedBetProductModel != null ? speedBetProductModel.getAssetClassFilter() : null);
                SpeedBetProductModel.SpeedBetProductSortType sortType = speedBetProductModel != null ? speedBetProductModel.getSortType() : null;
                requestEvent = ProductSearchRequestEvent.createForFamily(isFindable ? FilterCodeProto.SPEEDBET_FINDABLE_FILTER : FilterCodeProto.SPEEDBET_FILTER,
                        true, criteria, SpeedBetProductModel.SpeedBetProductSortType.getSortColumn(sortType), SpeedBetProductModel.SpeedBetProductSortType.isSortAscending(sortType));
            }
            break;
        }
        if (requestEvent != null) {
            serverMessage(requestEvent);
        }
    }

    @EventHandler
    public void handleProductSearchResponse(ProductSearchResponseEvent event) {
        Log.d("-search result", "got " + event.data.productHitCount);
        if (overrideNormalResponseHandling && searchResponseListener != null
                && event.getRequestMessageId() == requestEvent.getRequestMessageId()) {

            searchResponseListener.onProductSearchResponse(event);

            return;
        }

        List<ProductModel> searchHits = new ArrayList<>();

        // Each hit updates the shared product model for its code, and the list keeps the response
        // order.
        for (ProductHitV2Proto productHit : event.data.productHits) {
            ProductModel pm = appModel.getProductModel(productHit.productCode).updateFrom(productHit);

            searchHits.add(pm);
        }

        // While range filters are being requested, a copy of the response with rangeFilterRanges
        // set to null is applied, so the search model does not receive the response's range data
        // in that state.
        if (searchModel.getState() == SearchViewState.REQUESTED_RANGE_FILTERS) {
            ProductSearchResponseV3Proto.Builder builder = new ProductSearchResponseV3Proto.Builder(event.data);
            builder.rangeFilterRanges = null;
            searchModel.getSearch().updateFrom(builder.build());
        } else {
            searchModel.getSearch().updateFrom(event.data);
        }
        if(searchType == SearchType.SearchTypeInitial){
            setMainSimpleFilterForTablet( event);
        }

        // The results view is shown only when execute set WAITING_FOR_RESULT. The show signal goes
        // to the library's search view model, not to searchModel.
        final boolean newResult = (searchModel.getState() == SearchViewState.WAITING_FOR_RESULT);
        if (newResult) {
            searchModel.setState(SearchViewState.SEARCH);

            AppModel.instance.library.searchViewModel.showResult.send(new SearchShowResult());
        }

        // The search object was updated in place above and is assigned again before the result
        // list is filled.
        searchModel.setSearch(searchModel.getSearch());
        searchResult.setSearchResult(searchHits);
        if (!overrideNormalResponseHandling && searchResponseListener != null
                && event.getRequestMessageId() == requestEvent.getRequestMessageId()) {
            searchResponseListener.onProductSearchResponse(event);
        }
    }
    /**
     * A null filterCounts changes nothing. If several entries carry TYPE_FILTER, each is applied
     * in turn, so the last one stays as the main filter model.
     */
    public void setMainSimpleFilterForTablet(ProductSearchResponseEvent event) {
        // Uses the type filter counts of the response as the main filter model.
        if (event.data.filterCounts != null) {
            for (FilterCountsV3Proto filterCountsV3Proto : event.data.filterCounts) {
                FilterModel filterModel = new FilterModel();
                if (filterCountsV3Proto.filterCode.equals(FilterCodeProto.TYPE_FILTER)) {
                    filterModel.updateFrom(filterCountsV3Proto);
                    AppModel.instance.library.filterViewModel.setMainFilterModel(filterModel);
                }
            }
        }
    }

    /**
     * Receives the response to this task's own request, either instead of normal handling or after
     * it, depending on the override flag.
     */
    public interface IProductSearchResponseListener {
        void onProductSearchResponse(ProductSearchResponseEvent event);
    }
}
