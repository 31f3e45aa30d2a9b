/*
 * Declares streams that emit watchlist lists to reorder or delete.
 */
package com.bralatro.products.watchlist.view

import io.reactivex.Observable

interface Action {
    val reorderAction: Observable<List<WatchlistItem>>
    val deleteAction: Observable<List<WatchlistItem>>
}
