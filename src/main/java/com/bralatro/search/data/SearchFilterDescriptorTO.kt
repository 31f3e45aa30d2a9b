/*
 * Carries one search's criteria, keyed by filterId, as a Serializable value.
 */
package com.bralatro.search.data

import java.io.Serializable

/**
 * All fields except filterId default to null or an empty list, so callers can leave out criteria
 * they don't need.
 */
data class SearchFilterDescriptorTO(
    val filterId: String,
    val freeTextQry: String? = null,
    val searchDomain: List<SearchDomainType> = emptyList(),
    val preConfiguredSearchFilter: PreConfiguredSearchFilterType? = null,
    val searchFilter: List<SearchFilterTO> = emptyList(),
    val aggregationClassificationCode: SearchClassificationCodeType? = null
) : Serializable
