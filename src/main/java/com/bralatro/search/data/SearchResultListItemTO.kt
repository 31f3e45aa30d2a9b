/*
 * Pairs a list item descriptor with an optional product detail and product code, both null unless
 * supplied.
 */
package com.bralatro.search.data

import com.bralatro.details.data.ProductDetailData
import com.bralatro.product.data.ProductCodeTO

/**
 * Unlike the section configuration classes, this does not implement Serializable.
 */
data class SearchResultListItemTO(
    val listItemDescriptor: ListItemDescriptorTO,
    val productDetail: ProductDetailData? = null,
    val productCode: ProductCodeTO? = null
)
