/*
 * Request body naming content items by ID, optionally with a fundamentals instrument and product
 * code.
 */
package com.bralatro.content.api

import com.bralatro.product.data.ProductCodeTO

data class GetContentItemRequestTO(
        val contentIDs: List<String?> = emptyList(),
        val fundamentalsInstrument: String? = null,
        val fundamentalsProductCode: ProductCodeTO? = null
)
