/*
 * Describes one entry in a search group section: an optional icon key and name, plus a required
 * filter. Serializable, so that filter type must serialize too.
 */
package com.bralatro.search.data

import java.io.Serializable

data class SearchGroupSectionConfigurationItemTO(
    val iconKey: String? = null,
    val localisedSectionItemName: String? = null,
    val sectionItemSearchFilter: SearchFilterDescriptorTO
) : Serializable
