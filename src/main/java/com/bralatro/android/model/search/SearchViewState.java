/*
 * Lists the states of the search view, each with a phase number; the three request states share
 * phase 20.
 */
package com.bralatro.android.model.search;

public enum SearchViewState {
    INIT(10),
    SEARCH(20),
    REQUESTED_FILTERS(20),
    REQUESTED_RANGE_FILTERS(20),
    WAITING_FOR_RESULT(30),;

    SearchViewState(int phase) {
        this.phase = phase;
    }

    /**
     * ViewState phase as {@code int} constant.
     */
    protected final int phase;
}
