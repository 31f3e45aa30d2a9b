package com.bralatro.search.data

/**
 * count is the only required field; icon key, descriptor and aggregator value may be null.
 */
data class SearchAggregatedResultCountTO(
    val iconKey: String? = null,
    val searchFilterDescriptor: SearchFilterDescriptorTO? = null,
    /** field used for aggregated search functionality so client can get count of unique items in search result based on aggregated field list */
    val aggregatorValue: String? = null,
    /** represents the count represented by this object/code classification */
    val count: Int
)
