package com.bralatro.search.api

import com.bralatro.search.data.SearchFilterResultTO

/**
 * Holds the result counts that getSearchFilterCountsSingle returns.
 */
data class GetSearchFilterCountsResponseTO(
    val searchFilterResults: List<SearchFilterResultTO>
)
