/*
 * Gives the two directions a SearchSortDescriptorTO can hold.
 */
package com.bralatro.search.data

enum class SearchSortDirectionType { SORT_ASCENDING, SORT_DESCENDING }
