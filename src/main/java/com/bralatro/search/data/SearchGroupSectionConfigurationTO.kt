/*
 * Bundles a section's localised name, its layout type and its list of entries; every field is
 * required, with no defaults.
 */
package com.bralatro.search.data

import java.io.Serializable

data class SearchGroupSectionConfigurationTO(
    val localisedSectionName: String,
    val searchGroupSectionType: SearchGroupSectionType,
    val searchGroupSectionConfigurationItem: List<SearchGroupSectionConfigurationItemTO>
) : Serializable
