/*
 * View model for the product search screen, holding the current ProductSearchModel and a
 * SearchViewState and exposing action ports typed to this package's search events. Replacing the
 * search with setSearch publishes a SearchChangedEvent on searchChangedPort. The remaining ports
 * carry payload-free marker events.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.ports.ActionPort;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.android.model.search.ProductSearchModel;
import com.bralatro.android.model.search.SearchViewState;

public class ProductSearchViewModel extends FragmentModel {

    public static class SearchChangedEvent extends AnEvent {
        public final ProductSearchModel value;

        /**
         * Keeps only the new search; oldValue is accepted but not stored.
         */
        public SearchChangedEvent(ProductSearchModel oldValue, ProductSearchModel newValue) {
            this.value = newValue;
        }
    }

    private ProductSearchModel search;
    private SearchViewState state;

    public IActionPort<SearchChangedEvent> searchChangedPort = new CachingActionPort(SearchChangedEvent.class);

    /**
     * Starts in SearchViewState.SEARCH with no search model until setSearch is called.
     */
    public ProductSearchViewModel() {
        super();
        state = SearchViewState.SEARCH;
    }

    @Override
    public ProductSearchViewModel setId(String id) {
        this.id = id;

        return this;
    }

    public ProductSearchModel getSearch() {
        return search;
    }

    /**
     * Sends an event on every call, even when the same object is passed again; the reset helpers
     * rely on this to announce in-place changes.
     */
    public ProductSearchViewModel setSearch(ProductSearchModel search) {
        ProductSearchModel oldValue = this.search;
        this.search = search;

        searchChangedPort.send(new SearchChangedEvent(oldValue, this.search));

        return this;
    }

    public SearchViewState getState() {
        return state;
    }

    /**
     * Changes state silently, sending no event.
     */
    public ProductSearchViewModel setState(SearchViewState state) {
        this.state = state;

        return this;
    }

    public IActionPort<SearchShowResult> showResult = new ActionPort<>(SearchShowResult.class);
    public IActionPort<ResetEvent> reset = new ActionPort<>(ResetEvent.class);
    public IActionPort<SearchShowProducts> showProducts = new ActionPort<>(SearchShowProducts.class);
    public IActionPort<SearchFilterChange> searchFilterChange = new ActionPort<>(SearchFilterChange.class);
    public IActionPort<SearchRangeFilterChange> searchRangeFilterChange = new ActionPort<>(SearchRangeFilterChange.class);
}
