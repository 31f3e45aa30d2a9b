/*
 * Clears the search string, filters and range filters of the shared search model. Then, only if
 * the view is in SEARCH, REQUESTED_FILTERS or REQUESTED_RANGE_FILTERS, it dispatches an
 * initial-type results request with the given hit and blocking flags. In any other state the model
 * is reset but no request is made.
 */
package com.bralatro.android.tasks.search;

import com.bralatro.android.model.search.ProductSearchModel;
import com.bralatro.android.model.search.SearchViewState;
import com.bralatro.android.tasks.ATask;
import com.bralatro.android.view.model.ProductListViewModel;
import com.bralatro.android.view.model.ProductSearchViewModel;

public class SearchResetTask extends ATask {

    private final ProductSearchViewModel searchViewModel;
    private final ProductListViewModel searchResult;
    /**
     * False with the two-argument constructor, so the initial request then returns no hits and the
     * view never enters WAITING_FOR_RESULT.
     */
    private boolean returnHits;
    private boolean blocking = true;

    public SearchResetTask(ProductSearchViewModel searchViewModel, ProductListViewModel searchResult) {
        this.searchViewModel = searchViewModel;
        this.searchResult = searchResult;
    }

    public SearchResetTask(
            ProductSearchViewModel searchViewModel,
            ProductListViewModel searchResult,
            boolean returnHits) {
        this.searchViewModel = searchViewModel;
        this.searchResult = searchResult;
        this.returnHits = returnHits;
    }

    public SearchResetTask(
            ProductSearchViewModel searchViewModel,
            ProductListViewModel searchResult,
            boolean returnHits,
            boolean blocking) {
        this.searchViewModel = searchViewModel;
        this.searchResult = searchResult;
        this.returnHits = returnHits;
        this.blocking = blocking;
    }

    @Override
    protected void execute() {

        ProductSearchModel search = searchViewModel.getSearch();

        search.setSearchString(null);
        search.resetFilters();
        search.resetRangeFilters();

        // The reset always happens, while the server request depends on state. Starting from
        // WAITING_FOR_RESULT, for example, the filters are cleared but no new results arrive.
        if (searchViewModel.getState() == SearchViewState.SEARCH ||
                searchViewModel.getState() == SearchViewState.REQUESTED_FILTERS ||
                searchViewModel.getState() == SearchViewState.REQUESTED_RANGE_FILTERS) {
            new SearchGetResultsTask(searchViewModel, searchResult)
                    .setSearchType(SearchGetResultsTask.SearchType.SearchTypeInitial)
                    .setShouldReturnFoundHits(returnHits)
                    .setBlocking(blocking)
                    .dispatch();
        }
    }
}
