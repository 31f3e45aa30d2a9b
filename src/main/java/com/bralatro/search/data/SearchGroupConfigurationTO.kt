package com.bralatro.search.data

/*
    Align a SearchGroupConfiguration which is composed of an ordered list of SearchGroupConfigurationItem
 */
data class SearchGroupConfigurationTO(
    val searchGroupConfigurationItems: List<SearchGroupConfigurationItemTO>
)
