/*
 * Wraps the list of product details returned for a lookup.
 */
package com.bralatro.details.api

import com.bralatro.details.data.ProductDetailsData

data class ProductDetailsResponse(
    val productDetails: List<ProductDetailsData>
)
