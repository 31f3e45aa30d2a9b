package com.bralatro.search.data

/*
    Align a SearchFilterResults carrying the aggregated result counts of a filter
 */
data class SearchFilterResultTO(
    val filterId: String,
    val aggregatedResultCount: List<SearchAggregatedResultCountTO>
)
