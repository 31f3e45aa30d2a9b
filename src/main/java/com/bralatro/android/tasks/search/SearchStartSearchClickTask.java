/*
 * Starts a text search when the view is in SEARCH or a filter-request state. It marks the view as
 * waiting, clears the current results, stores the search string, optionally resets one filter's
 * selection, and dispatches a normal results request that returns hits. In any other state the
 * click is ignored.
 */
package com.bralatro.android.tasks.search;

import com.bralatro.android.model.search.FilterModel;
import com.bralatro.android.model.search.FilterValueModel;
import com.bralatro.android.model.search.ProductSearchModel;
import com.bralatro.android.model.search.SearchViewState;
import com.bralatro.android.tasks.ATask;
import com.bralatro.android.view.model.ProductListViewModel;
import com.bralatro.android.view.model.ProductSearchViewModel;
import com.bralatro.iphone.api.protos.attributes.FilterCodeProto;

public class SearchStartSearchClickTask extends ATask {

    private final ProductSearchViewModel searchViewModel;
    private final ProductListViewModel searchResult;
    private final String searchString;
    /**
     * Optional filter code whose selection is reset before searching. Set it through
     * setSpecialFilter before the task runs, because execute reads it.
     */
    private FilterCodeProto filter;


    public SearchStartSearchClickTask(String searchString,
                                      ProductSearchViewModel searchViewModel,
                                      ProductListViewModel searchResult) {
        this.searchString = searchString;
        this.searchViewModel = searchViewModel;
        this.searchResult = searchResult;
    }

    @Override
    protected void execute() {

        ProductSearchModel search = searchViewModel.getSearch();

        if (searchViewModel.getState() == SearchViewState.SEARCH ||
                searchViewModel.getState() == SearchViewState.REQUESTED_FILTERS ||
                searchViewModel.getState() == SearchViewState.REQUESTED_RANGE_FILTERS) {

            searchViewModel.setState(SearchViewState.WAITING_FOR_RESULT);
            searchResult.setSearchResult(null);

            search.setSearchString(searchString);
            // The selection is replaced only when this filter code is in the search model's filter
            // map; a new value model with an empty id and a count of zero becomes the selected
            // value.
            if (getSpecialFilter() != null) {
                FilterModel filterModel = search.getFilters().get(getSpecialFilter());
                if (filterModel != null) {
                    FilterValueModel valueModel = new FilterValueModel();
                    valueModel.setModelId("");
                    valueModel.setCount(0);
                    filterModel.setSelectedValue(valueModel);
                }
            }

            // The results task sets WAITING_FOR_RESULT and clears the results again. Its response
            // handler then moves the view back to SEARCH and signals it to show the hits.
            new SearchGetResultsTask(searchViewModel, searchResult)
                    .setShouldReturnFoundHits(true)
                    .dispatch();
        }

    }

    public FilterCodeProto getSpecialFilter() {
        return filter;
    }

    public SearchStartSearchClickTask setSpecialFilter(FilterCodeProto filter) {
        this.filter = filter;
        return this;
    }
}
