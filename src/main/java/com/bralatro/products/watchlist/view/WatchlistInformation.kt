/*
 * Serializable value holding a watchlist's optional id, name and product codes.
 */
package com.bralatro.products.watchlist.view

import com.bralatro.product.data.ProductCodeTO

import java.io.Serializable

data class WatchlistInformation(val id: String? = null, val name: String, val productItems: List<ProductCodeTO>) : Serializable
