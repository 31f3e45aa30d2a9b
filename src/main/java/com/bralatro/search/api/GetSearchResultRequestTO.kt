package com.bralatro.search.api

import com.bralatro.search.data.PageSpecifierV2TO
import com.bralatro.search.data.SearchFilterDescriptorTO
import com.bralatro.search.data.SearchResultFieldType
import com.bralatro.search.data.SearchSortDescriptorTO

/**
 * Only the filter descriptor is required; without a sort, page or field list the server's
 * defaults apply.
 */
data class GetSearchResultRequestTO(
    val searchFilterDescriptor: SearchFilterDescriptorTO,
    val searchSortDescriptor: SearchSortDescriptorTO? = null,
    val pageSpecifier: PageSpecifierV2TO? = null,
    val searchResultFields: List<SearchResultFieldType>? = null
)
