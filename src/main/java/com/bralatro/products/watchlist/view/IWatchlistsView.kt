/*
 * Contract for the watchlist list screen. It adds a save stream, a list setter, loading display
 * and failure dismissal to the reorder and delete streams.
 */
package com.bralatro.products.watchlist.view

import io.reactivex.Observable

interface IWatchlistsView : Action {
    val saveItemsToWatchlistObservable: Observable<WatchlistInformation>

    fun setWatchlists(watchlists: List<WatchlistItem>)

    fun dismissWithFailure()
    fun displayLoadingState()
    fun hideLoadingState()
}
