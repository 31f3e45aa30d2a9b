package com.bralatro.products.search.view

import com.bralatro.product.data.ProductCodeTO
import java.io.Serializable

/**
 * A product shown by name in a selection list. Serializable so a list of them survives in a saved
 * instance state.
 */
data class ProductItem(
    val code: ProductCodeTO,
    val name: String
) : Serializable
