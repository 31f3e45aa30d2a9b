/*
 * Defines six fixed product-search presets, each enum constant carrying a ready-made
 * SearchFilterDescriptorTO. Each descriptor pairs a "topical-" string key with the PRODUCTS domain
 * alone and exactly one pre-configured server filter type, so consumers choose a constant and read
 * its filterTO rather than building descriptors themselves.
 */
package com.bralatro.products.search

import com.bralatro.search.data.PreConfiguredSearchFilterType
import com.bralatro.search.data.SearchDomainType
import com.bralatro.search.data.SearchFilterDescriptorTO

/**
 * filterTO is fixed when the constant is created, and every constant owns its own descriptor
 * instance and domain list.
 */
enum class TopicalSearchFilter(val filterTO: SearchFilterDescriptorTO) {
    POPULAR(
        SearchFilterDescriptorTO(
            "topical-popular",
            searchDomain = listOf(SearchDomainType.PRODUCTS),
            preConfiguredSearchFilter = PreConfiguredSearchFilterType.FILTER_IN_POPULAR,
        ),
    ),
    /**
     * HOT maps to FILTER_IN_TRENDING; the constant name and its filter type need not match.
     */
    HOT(
        SearchFilterDescriptorTO(
            "topical-hot-products",
            searchDomain = listOf(SearchDomainType.PRODUCTS),
            preConfiguredSearchFilter = PreConfiguredSearchFilterType.FILTER_IN_TRENDING,
        ),
    ),
    BIGGEST_RISERS(
        SearchFilterDescriptorTO(
            "topical-biggest-risers",
            searchDomain = listOf(SearchDomainType.PRODUCTS),
            preConfiguredSearchFilter = PreConfiguredSearchFilterType.BIGGEST_RISERS,
        ),
    ),
    BIGGEST_FALLERS(
        SearchFilterDescriptorTO(
            "topical-biggest-fallers",
            searchDomain = listOf(SearchDomainType.PRODUCTS),
            preConfiguredSearchFilter = PreConfiguredSearchFilterType.BIGGEST_FALLERS,
        ),
    ),
    PRICE_MOVERS(
        SearchFilterDescriptorTO(
            "topical-price-movers",
            searchDomain = listOf(SearchDomainType.PRODUCTS),
            preConfiguredSearchFilter = PreConfiguredSearchFilterType.PRICE_MOVERS,
        ),
    ),
    /**
     * MENTIONS maps to PRODUCTS_IN_FOCUS, so renaming either side means checking this pairing.
     */
    MENTIONS(
        SearchFilterDescriptorTO(
            "topical-mentions",
            searchDomain = listOf(SearchDomainType.PRODUCTS),
            preConfiguredSearchFilter = PreConfiguredSearchFilterType.PRODUCTS_IN_FOCUS,
        ),
    )
}
