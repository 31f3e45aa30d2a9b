package com.bralatro.android.util.recyclerview

import android.support.v7.util.DiffUtil

/**
 * Implementation of [DiffUtil.ItemCallback] where the type of item implements the equals() method
 */
class EqualsDiffItemCallback<T> : DiffUtil.ItemCallback<T>() {

    /**
     * Identity is full equality, so an item whose content changed is treated as removed and
     * inserted, not changed.
     */
    override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
        return areContentsTheSame(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
        return oldItem == newItem
    }
}
