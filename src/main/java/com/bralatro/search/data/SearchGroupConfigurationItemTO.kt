package com.bralatro.search.data

import java.io.Serializable

/*
    Align a SearchGroupConfigurationItem implemented in SearchGroupConfiguration
 */
data class SearchGroupConfigurationItemTO(
    val groupId: String,
    val localisedGroupName: String,
    val groupSearchFilter: SearchFilterDescriptorTO,
    val searchGroupSectionConfiguration: List<SearchGroupSectionConfigurationTO>
) : Serializable
