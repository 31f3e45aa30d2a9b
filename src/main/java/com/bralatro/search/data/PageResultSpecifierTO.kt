package com.bralatro.search.data

/**
 * startIndex and endIndex are required; totalItems and hasMoreItems may be null.
 */
data class PageResultSpecifierTO(
    /** zero-based value representing the requested start cursor - 0 indicates first page */
    val startIndex: Int,
    /** zero-based value representing the requested end cursor */
    val endIndex: Int,
    /** total number of items */
    val totalItems: Int? = null,
    /** indicator of whether more pages can be loaded */
    val hasMoreItems: Boolean? = null
)
