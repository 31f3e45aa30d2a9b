package com.bralatro.search.api

import com.bralatro.search.data.PageResultSpecifierTO
import com.bralatro.search.data.SearchResultListItemTO

/**
 * Holds one page of search results that getSearchResultSingle returns.
 */
data class GetSearchResultResponseTO(
    val filterId: String?,
    val searchResultItems: List<SearchResultListItemTO>,
    val pageResultSpecifier: PageResultSpecifierTO?
)
