/*
 * Lists the two section types a search group section configuration can carry.
 */
package com.bralatro.search.data

enum class SearchGroupSectionType {
    SINGLE_ROW_NON_AGGREGATED,
    MULTI_ROW_AGGREGATED
}
