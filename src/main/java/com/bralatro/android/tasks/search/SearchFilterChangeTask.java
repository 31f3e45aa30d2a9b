/*
 * Applies one filter selection to the current product search and requests fresh results. Callers
 * set the filter code and the selected value id through the chained setters, then run the task.
 * execute acts only while the search view is in SEARCH or one of the two requested-filter states.
 * It writes the value into the matching filter model, clears the subtype filter when the type
 * filter changes, dispatches a SearchGetResultsTask and marks the view as REQUESTED_FILTERS.
 */
package com.bralatro.android.tasks.search;

import android.util.Log;

import com.bralatro.android.model.search.FilterModel;
import com.bralatro.android.model.search.ProductSearchModel;
import com.bralatro.android.model.search.SearchViewState;
import com.bralatro.android.tasks.ATask;
import com.bralatro.android.view.model.ProductListViewModel;
import com.bralatro.android.view.model.ProductSearchViewModel;
import com.bralatro.iphone.api.protos.attributes.FilterCodeProto;

public class SearchFilterChangeTask extends ATask {

    private final ProductSearchViewModel searchViewModel;
    private final ProductListViewModel searchResult;
    private String selectedValueId;
    private FilterCodeProto filter;
	/**
	 * Passed to SearchGetResultsTask as its should-return-found-hits flag. The two-argument
	 * constructor leaves it false.
	 */
	private boolean returnHits = false;

    public SearchFilterChangeTask(ProductSearchViewModel searchViewModel, ProductListViewModel searchResult) {
        this.searchViewModel = searchViewModel;
        this.searchResult = searchResult;
    }

	public SearchFilterChangeTask(ProductSearchViewModel searchViewModel, ProductListViewModel searchResult, boolean returnHits) {
		this.searchViewModel = searchViewModel;
		this.searchResult = searchResult;
		this.returnHits = returnHits;
	}

    @Override
    protected void execute() {
        ProductSearchModel model = searchViewModel.getSearch();
        if(searchViewModel.getState() == SearchViewState.SEARCH
                || searchViewModel.getState() == SearchViewState.REQUESTED_FILTERS
		        || searchViewModel.getState() == SearchViewState.REQUESTED_RANGE_FILTERS) {

            Log.i("event", "SEARCH FILTER SELECT");

            // Filters are looked up by their code. If the search model has no filter for that
            // code, the task logs it and stops without requesting results.
            FilterModel filterModel = model.getFilters().get(this.getFilter());
            if(filterModel == null) {
                Log.e(":P", "NO FILTER FOR FILTER ID " + this.getFilter());
                return;
            }
            filterModel.setValueTo(this.getSelectedValueId());
            // Changing the type filter resets the subtype filter to null, so a subtype chosen
            // earlier does not stay applied under the new type.
            if(this.getFilter() == FilterCodeProto.TYPE_FILTER) {
                FilterModel subTypes = model.getFilters().get(FilterCodeProto.SUBTYPE_FILTER);
                if(subTypes != null) {
                    subTypes.setValueTo(null);
                }
            }
	        SearchGetResultsTask task = new SearchGetResultsTask(searchViewModel, searchResult);
	        task.setShouldReturnFoundHits(this.returnHits).dispatch();
            searchViewModel.setState(SearchViewState.REQUESTED_FILTERS);
        }
    }

    public String getSelectedValueId() {
        return selectedValueId;
    }

    public SearchFilterChangeTask setSelectedValueId(String selectedValueId) {
        this.selectedValueId = selectedValueId;
        return this;
    }

    public FilterCodeProto getFilter() {
        return filter;
    }

    public SearchFilterChangeTask setFilter(FilterCodeProto filter) {
        this.filter = filter;
        return this;
    }
}
