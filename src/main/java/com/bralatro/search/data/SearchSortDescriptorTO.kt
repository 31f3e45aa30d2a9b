/*
 * Combines a sort field with a direction; both are nullable but have no defaults, so callers pass
 * each explicitly.
 */
package com.bralatro.search.data

data class SearchSortDescriptorTO(
    val sortField: SearchSortFieldType?,
    val sortDirection: SearchSortDirectionType?
)
