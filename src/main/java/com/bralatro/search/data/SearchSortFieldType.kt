/*
 * Lists the three fields a SearchSortDescriptorTO can sort by.
 */
package com.bralatro.search.data

enum class SearchSortFieldType {
    SORT_RELEVANCY_RANKING,
    SORT_NAME,
    SORT_PRICE_PERFORMANCE
}
