package com.bralatro.search.data

/**
 * PRODUCTS is the only domain, so every search targets products.
 */
enum class SearchDomainType {
    /** Defines the Product Domain */
    PRODUCTS
}
