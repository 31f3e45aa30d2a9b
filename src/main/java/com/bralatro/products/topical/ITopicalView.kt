package com.bralatro.products.topical

import com.bralatro.search.data.SearchFilterDescriptorTO

/**
 * TopicalPresenter calls updateCounts on the main thread and only with a non-empty map.
 */
interface ITopicalView {

    /**
     * Which counts should this view be updated with
     */
    val searchFiltersRequiringCounts: List<SearchFilterDescriptorTO>

    /**
     * Update the view with what counts there were from [searchFiltersRequiringCounts]
     * @param counts the keys will be from [searchFiltersRequiringCounts]
     *        and the values will be a count. That count may be 0 meaning none or null meaning unknown.
     *        It may also be missing from the map entirely.
     */
    fun updateCounts(counts: Map<SearchFilterDescriptorTO, Int?>)
}
