package com.bralatro.products.watchlist.view

import android.support.v7.util.DiffUtil

class WatchlistItemDiffCallback : DiffUtil.ItemCallback<WatchlistItem>() {
    /**
     * Rows are identified by watchlist id, so a rename or a change of products updates the row in
     * place.
     */
    override fun areItemsTheSame(oldItem: WatchlistItem, newItem: WatchlistItem): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: WatchlistItem, newItem: WatchlistItem): Boolean =
        oldItem == newItem
}
