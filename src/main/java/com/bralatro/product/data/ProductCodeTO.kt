/*
 * Serializable value identifying a product by instrument code, with optional contract version,
 * wrapper, generation and type.
 */
package com.bralatro.product.data

import java.io.Serializable

data class ProductCodeTO(
    val contractVersion: Int? = null,
    val instrumentCode: String,
    val productWrapperCode: String? = null,
    val productGeneration: Int? = null,
    val productType: ProductType? = null,
) : Serializable
