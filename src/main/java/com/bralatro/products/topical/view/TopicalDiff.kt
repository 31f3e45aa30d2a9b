/*
 * Tells the adapter how to diff TopicalItem lists: two items are the same when their filter
 * matches, and their contents match when they are equal.
 */
package com.bralatro.products.topical.view

import android.support.v7.util.DiffUtil

class TopicalDiff : DiffUtil.ItemCallback<TopicalItem>() {
    override fun areItemsTheSame(oldItem: TopicalItem, newItem: TopicalItem): Boolean =
        oldItem.filter == newItem.filter

    override fun areContentsTheSame(oldItem: TopicalItem, newItem: TopicalItem): Boolean =
        oldItem == newItem
}
