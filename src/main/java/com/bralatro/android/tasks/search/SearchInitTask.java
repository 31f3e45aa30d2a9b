/*
 * Puts the search view into SEARCH state and then dispatches a reset task with the same view
 * models and flags. The order matters: the reset task asks the server for initial results only in
 * SEARCH or a filter-request state, so setting SEARCH first makes sure that request is sent.
 */
package com.bralatro.android.tasks.search;

import com.bralatro.android.model.search.SearchViewState;
import com.bralatro.android.tasks.ATask;
import com.bralatro.android.view.model.ProductListViewModel;
import com.bralatro.android.view.model.ProductSearchViewModel;

public class SearchInitTask extends ATask {

    private final ProductSearchViewModel searchViewModel;
    private final ProductListViewModel searchResult;
    /**
     * With the shorter constructors, the request returns no hits and is blocking.
     */
    private boolean returnHits = false;
    private boolean blocking = true;


    public SearchInitTask(
            ProductSearchViewModel searchViewModel,
            ProductListViewModel searchResult) {
        this.searchViewModel = searchViewModel;
        this.searchResult = searchResult;
    }

    public SearchInitTask(
            ProductSearchViewModel searchViewModel,
            ProductListViewModel searchResult,
            boolean returnHits) {
        this.searchViewModel = searchViewModel;
        this.searchResult = searchResult;
        this.returnHits = returnHits;
    }

    public SearchInitTask(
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
        searchViewModel.setState(SearchViewState.SEARCH);
        new SearchResetTask(
                searchViewModel,
                searchResult,
                returnHits,
                blocking
        ).dispatch();
    }

}
