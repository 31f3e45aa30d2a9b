/*
 * Immutable, Serializable value that pairs a localised label and count with a search filter
 * descriptor and an optional icon type.
 */
package com.bralatro.products.dynamictab.view

import com.bralatro.product.data.ProductIconType
import com.bralatro.search.data.SearchFilterDescriptorTO

import java.io.Serializable

data class DynamicTabItem(
    val productIconType: ProductIconType?,
    val localisedItemName: String,
    val searchFilterDescriptorTO: SearchFilterDescriptorTO,
    val count: Int
) : Serializable
