/*
 * Counts the findable products per asset class in a binaries or speed-bet search and stores them
 * as the results view model's type filter hit counts. The constructor used fixes the search type
 * and the product model held; each update clears that type's asset class filter, dispatches a
 * non-blocking SearchGetResultsTask and then restores the filter. In the response callback, the
 * first TYPE_FILTER entry seeds zero counts keyed by id, each findable product hit adds one, and
 * only classes with hits are published before the optional listener is told. Each update call
 * overwrites the listener field that the callback reads.
 */
package com.bralatro.android;

import android.support.annotation.NonNull;

import com.bralatro.android.events.content.ProductSearchResponseEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.FilterHitCountDataModel;
import com.bralatro.android.model.binaries.BinariesProductsModel;
import com.bralatro.android.model.speedbet.SpeedBetProductModel;
import com.bralatro.android.tasks.search.SearchGetResultsTask;
import com.bralatro.android.view.model.ProductListViewModel;
import com.bralatro.android.view.model.ProductSearchViewModel;
import com.bralatro.iphone.api.protos.attributes.FilterCodeProto;
import com.bralatro.iphone.api.protos.attributes.FilterCountsV3Proto;
import com.bralatro.iphone.api.protos.attributes.FilterHitCountV3Proto;
import com.bralatro.iphone.api.protos.attributes.ProductHitV2Proto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssetClassUpdater
{
    /**
     * Callback run once the type filter hit counts in the results model have been replaced,
     * including when they were replaced with an empty list.
     */
    public interface IAssetClassUpdatedListener
    {
        void onAssetClassUpdated();
    }

    private ProductListViewModel searchResultsModel;
    private BinariesProductsModel binariesProductModel;
    private SpeedBetProductModel speedbetProductModel;
    private ProductSearchViewModel searchViewModel;
    private IAssetClassUpdatedListener updateListener;
    /**
     * Set once by the constructor; it picks which product model must be non-null for an update to
     * run and is passed on to the search task.
     */
    private SearchGetResultsTask.SearchType searchType;

    public AssetClassUpdater(BinariesProductsModel productModel, ProductSearchViewModel searchModel, ProductListViewModel resultsModel)
    {
        binariesProductModel = productModel;
        init(SearchGetResultsTask.SearchType.SearchTypeBinaries, searchModel, resultsModel);
    }

    public AssetClassUpdater(SpeedBetProductModel productModel, ProductSearchViewModel searchModel, ProductListViewModel resultsModel)
    {
        speedbetProductModel = productModel;
        init(SearchGetResultsTask.SearchType.SearchTypeSpeedBet, searchModel, resultsModel);
    }

    /**
     * Passing null here also drops any listener stored by an earlier call.
     */
    public void updateAssetClassInResultsModel() {

        updateAssetClassInResultsModel(null);
    }

    /**
     * The listener is stored before dispatch so the asynchronous response can find it; if the
     * product model for the search type is null, no search runs and the listener is never called.
     */
    public void updateAssetClassInResultsModel(IAssetClassUpdatedListener listener) {
        updateListener = listener;
        switch (searchType)
        {
            case SearchTypeBinaries:
                updateBinariesAssetClass();
                break;

            case SearchTypeSpeedBet:
                updateSpeedbetAssetClass();
                break;

            default:

                break;
        }
    }

    private void init(SearchGetResultsTask.SearchType type, ProductSearchViewModel searchModel, ProductListViewModel resultsModel) {
        
        searchType = type;

        searchViewModel = searchModel;
        searchResultsModel = resultsModel;
        updateListener = null;
    }

    private void updateBinariesAssetClass() {

        if (null != binariesProductModel)
        {
            fireBinariesAssetClassRequestEvent();
        }
    }

    private void updateSpeedbetAssetClass() {
        if (null != speedbetProductModel) {

            fireSpeedbetAssetClassRequestEvent();

        }
    }

    private void fireBinariesAssetClassRequestEvent() {

        // The asset class filter is cleared only while the search is started, so all asset classes are counted
        String origAssetClass = AppModel.instance.getBinariesAssetClassFilter();
        AppModel.instance.setBinariesAssetClassFilter(null);

        startSearchTask();

        AppModel.instance.setBinariesAssetClassFilter(origAssetClass);
    }

    private void fireSpeedbetAssetClassRequestEvent() {

        // Speed-bet keeps its asset class filter on its product model, not on AppModel as binaries
        // does.
        String origAssetClass = speedbetProductModel.getAssetClassFilter();  
        speedbetProductModel.setAssetClassFilter(null);
        
        startSearchTask();
        
        speedbetProductModel.setAssetClassFilter(origAssetClass);
    }

    private void startSearchTask() {

        // The response comes back through this anonymous listener into onAssetTypeRequestEvent,
        // which fills the results model.
        new SearchGetResultsTask(searchViewModel, searchResultsModel)
            .setSearchType(searchType)
            .setBlocking(false)
            .setSearchResponseListener(new SearchGetResultsTask.IProductSearchResponseListener() {
                @Override
                public void onProductSearchResponse(ProductSearchResponseEvent event) {
                    AssetClassUpdater.this.onAssetTypeRequestEvent(event);
                }
            }, true)
            .dispatch();
    }

    private void onAssetTypeRequestEvent(final ProductSearchResponseEvent event) {
        
        populateAssetTypesInSearchResultsViewModel(event);
    }

    private void populateAssetTypesInSearchResultsViewModel(final ProductSearchResponseEvent event) {
        
        // A missing event, payload or filter count list publishes an empty list; the listener
        // below is still notified.
        if (event == null || event.data == null || event.data.filterCounts == null) {


            searchResultsModel.setTypeFilterHitCounts(new ArrayList<FilterHitCountDataModel>());
        } else {
        
            Map<String, FilterHitCountDataModel> potentialFilterHitCounts = getStringFilterHitCountDataModelMap(event);

            // Empty when no TYPE_FILTER entry exists or it carries no hit counts, so there is
            // nothing to count against.
            if(potentialFilterHitCounts.size() == 0) {
                searchResultsModel.setTypeFilterHitCounts(new ArrayList<FilterHitCountDataModel>());
            } else {

                List<FilterHitCountDataModel> filteredHitCountList = countFindableProductsPerAssetClass(event, potentialFilterHitCounts);

                searchResultsModel.setTypeFilterHitCounts(filteredHitCountList);
            }
        }

        // Reached on every path, so the listener learns of empty results as well.
        if (null != updateListener) {
            updateListener.onAssetClassUpdated();
        }
        
    }

    @NonNull
    private Map<String, FilterHitCountDataModel> getStringFilterHitCountDataModelMap(final ProductSearchResponseEvent event) {
        Map<String, FilterHitCountDataModel> potentialFilterHitCounts = new HashMap<>();

        for(FilterCountsV3Proto filterCount : event.data.filterCounts) 
        {

            if (filterCount.filterCode != FilterCodeProto.TYPE_FILTER)
                continue;

            if (filterCount.filterHitCounts != null)
            {
                for(FilterHitCountV3Proto hitCount : filterCount.filterHitCounts)
                {
                    potentialFilterHitCounts.put(hitCount.id, new FilterHitCountDataModel(hitCount.criteria, 0, hitCount.id));
                }
            }

            break;
        }
        return potentialFilterHitCounts;
    }

    @NonNull
    private List<FilterHitCountDataModel> countFindableProductsPerAssetClass(final ProductSearchResponseEvent event, Map<String, FilterHitCountDataModel> potentialFilterHitCounts) {

        final List<FilterHitCountDataModel> hitCounts = new ArrayList<>();

        for (ProductHitV2Proto product : event.data.productHits)
        {
            if (product.isFindable == null || product.isFindable.booleanValue())
            {
                FilterHitCountDataModel hitCount = potentialFilterHitCounts.get(product.productTypeID);
                if (hitCount != null) {
                    potentialFilterHitCounts.put(product.productTypeID, new FilterHitCountDataModel(hitCount.criteria, hitCount.count + 1, hitCount.id));
                }
            }
        }

        for (Map.Entry<String, FilterHitCountDataModel> entry : potentialFilterHitCounts.entrySet())
        {
            // Classes with no findable hits are left out of the published list.
            if(entry.getValue().count > 0 )
                hitCounts.add(entry.getValue());
        }
        return hitCounts;
    }
}
