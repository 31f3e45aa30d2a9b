/*
 * Holds the watchlist items in mutable LiveData, kept by the ViewModel for observers to watch.
 */
package com.bralatro.products.watchlist.vm

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.bralatro.products.watchlist.view.WatchlistItem

class WatchlistViewModel : ViewModel() {
    val watchlistItems = MutableLiveData<List<WatchlistItem>>()
}
