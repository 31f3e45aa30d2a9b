/*
 * Declares the watchlist operations: a stream of the current watchlists, plus Completable calls
 * that create or update one watchlist, delete several by id, and reorder them by an id list.
 */
package com.bralatro.persistence.watchlists.usecase

import com.bralatro.product.data.ProductCodeTO
import com.bralatro.settings.data.WatchlistElementTO
import io.reactivex.Completable
import io.reactivex.Observable

interface IWatchlistProvider {

    val watchlistsObservable: Observable<List<WatchlistElementTO>>

    fun createOrUpdateWatchlist(
        id: String,
        name: String,
        products: List<ProductCodeTO>
    ): Completable

    fun deleteWatchlistsCompletable(watchlistIds: List<String>): Completable

    fun updateWatchlistsOrder(watchlistIds: List<String>): Completable
}
