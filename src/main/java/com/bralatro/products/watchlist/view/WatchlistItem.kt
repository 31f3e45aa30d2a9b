/*
 * Serializable watchlist with id, name and product codes; synced and userOrder default to null.
 */
package com.bralatro.products.watchlist.view

import com.bralatro.product.data.ProductCodeTO
import java.io.Serializable

data class WatchlistItem(
    val id: String,
    val name: String,
    val productCodes: List<ProductCodeTO>,
    val synced: Boolean? = null,
    val userOrder: String? = null
) : Serializable
