package com.bralatro.search.api

import com.bralatro.search.data.SearchFilterDescriptorTO

/**
 * One count is asked for each descriptor, in the order given.
 */
data class GetSearchFilterCountsRequestTO(
    val searchFilterDescriptors: List<SearchFilterDescriptorTO>
)
