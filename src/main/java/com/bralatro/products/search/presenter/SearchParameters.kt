/*
 * Pairs a filter and a sort descriptor; data class equality lets the presenter skip repeated
 * pairs.
 */
package com.bralatro.products.search.presenter

import com.bralatro.search.data.SearchFilterDescriptorTO
import com.bralatro.search.data.SearchSortDescriptorTO

data class SearchParameters(val filterDescriptor: SearchFilterDescriptorTO, val sortDescriptor: SearchSortDescriptorTO)
