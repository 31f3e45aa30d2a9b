/*
 * Serializable watchlist entry whose order and sync status are optional and whose product list
 * defaults to empty.
 */
package com.bralatro.settings.data

import com.bralatro.product.data.ProductCodeTO
import java.io.Serializable

data class WatchlistElementTO (
  val watchlistId: String,
  val name: String,
  val userOrder: String? = null,
  val synced: Boolean? = null,
  val productIds: List<ProductCodeTO> = emptyList()
) : Serializable
