package com.bralatro.search.data

/**
 * Unlike PageResultSpecifierTO, both bounds here are optional and default to null.
 */
data class PageSpecifierV2TO(
    /** zero-based value - 0 indicates first page */
    val startIndex: Int? = null,
    val endIndex: Int? = null
)
