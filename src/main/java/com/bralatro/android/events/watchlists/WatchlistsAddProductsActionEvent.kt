/*
 * Event asking to add a list of products to one watchlist, along with the add-to-watchlist method
 * used; as a data class it compares by value.
 */
package com.bralatro.android.events.watchlists

import com.bralatro.android.base.events.AnEvent
import com.bralatro.android.model.ProductModel
import com.bralatro.android.model.WatchlistSettingsItemModel
import com.bralatro.android.util.analytics.types.AddToWatchlistMethod

data class WatchlistsAddProductsActionEvent(
    val watchlist: WatchlistSettingsItemModel,
    val products: List<ProductModel>,
    val method: AddToWatchlistMethod
) : AnEvent()
