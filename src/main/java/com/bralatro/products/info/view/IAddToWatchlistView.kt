/*
 * Declares the view side of adding products to a watchlist. Two Observables emit the product codes
 * to add and a String paired with product codes for the chosen watchlist. The methods show the
 * selection, creation-confirm, added and limit-exceeded dialogs, and record tracking.
 */
package com.bralatro.products.info.view

import com.bralatro.product.data.ProductCodeTO
import com.bralatro.settings.data.WatchlistElementTO

import io.reactivex.Observable

interface IAddToWatchlistView {
    val productCodesObservable: Observable<List<ProductCodeTO>>

    val selectedWatchlistObservable: Observable<Pair<String, List<ProductCodeTO>>>

    fun displaySelectWatchlistDialog(
        watchlists: List<WatchlistElementTO>,
        productCodes: List<ProductCodeTO>
    )

    fun displayCreateWatchlistConfirmDialog(productCodes: List<ProductCodeTO>)

    fun trackAddProductsToWatchlist(
        name: String,
        productIds: List<ProductCodeTO>
    )

    fun showConfirmForWatchlistAdded()

    fun showErrorLimitExceeded()
}
