/*
 * Runs a non-blocking binaries search with either the expiry or the type filter relaxed and hands
 * the raw response to a registered listener. The relaxed filter is restored as soon as the search
 * is dispatched. The listener can be set at any time and is read only when the response arrives.
 */
package com.bralatro.android;

import android.util.Log;

import com.bralatro.android.enums.BinariesProductsFilter;
import com.bralatro.android.events.content.ProductSearchResponseEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.tasks.search.SearchGetResultsTask;
import com.bralatro.android.view.model.ProductListViewModel;
import com.bralatro.android.view.model.ProductSearchViewModel;
import com.bralatro.orders.binary.model.BinaryType;

public class BinariesValidFilterCombinations
{
    public interface IBinariesValidFilterCombinationsListener
    {
        void onFilterUpdate(ProductSearchResponseEvent event);
    }

    private final ProductSearchViewModel searchViewModel;
    private final ProductListViewModel resultsModel;
    /**
     * Optional; while it is null, responses are dropped.
     */
    private IBinariesValidFilterCombinationsListener listener;

    public BinariesValidFilterCombinations(final ProductSearchViewModel searchModel, final ProductListViewModel resultsModel)
    {
        searchViewModel = searchModel;
        this.resultsModel = resultsModel;
    }

    public void setListener(final IBinariesValidFilterCombinationsListener listener)
    {
        this.listener = listener;
    }

    /**
     * Expiry is relaxed by setting it to "ALL" and type by setting it to null; any other filter
     * starts no search. selectedFilter must not be null, since switching on a null enum throws
     * NullPointerException.
     */
    public void sendSearchEvent(BinariesProductsFilter selectedFilter) {

        // The selected filter is relaxed only while the search is started, then restored
        switch (selectedFilter)
        {
            case Expiry:
                String originalExpiry = AppModel.instance.getBinariesExpiryFilter();
                AppModel.instance.setBinariesExpiryFilter("ALL");
                startSearchTask();
                AppModel.instance.setBinariesExpiryFilter(originalExpiry);
                break;
            case Type:
                BinaryType originalType = AppModel.instance.getBinariesTypeFilter();
                AppModel.instance.setBinariesTypeFilter(null);
                startSearchTask();
                AppModel.instance.setBinariesTypeFilter(originalType);
                break;
            default:
                break;
        }
    }

    private void startSearchTask()
    {
        // Binaries search only, with the response routed to onSearchResponseEvent.
        new SearchGetResultsTask(searchViewModel, resultsModel)
                .setSearchType(SearchGetResultsTask.SearchType.SearchTypeBinaries)
                .setBlocking(false)
                .setShouldReturnBinaryFoundHits(false)
                .setIsFindable(true)
                .setSearchResponseListener(new SearchGetResultsTask.IProductSearchResponseListener() {
                    @Override
                    public void onProductSearchResponse(ProductSearchResponseEvent event) {
                        BinariesValidFilterCombinations.this.onSearchResponseEvent(event);
                    }
                }, true)
                .dispatch();
    }

    private void onSearchResponseEvent(ProductSearchResponseEvent response)
    {
        Log.d("debug", "response");

        // A null response or a missing listener is ignored silently.
        if ((null != response) && (listener != null))
        {
            listener.onFilterUpdate(response);
        }
    }
}
