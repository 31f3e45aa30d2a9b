/*
 * ListAdapter that keeps the last submitted list in items so it can be written into a Bundle as
 * one serializable value and later resubmitted from it.
 */
package com.bralatro.android.util.recyclerview

import android.os.Bundle
import android.support.v7.recyclerview.extensions.ListAdapter
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView

import java.io.Serializable

abstract class RecyclerViewListAdapter<T, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T> = EqualsDiffItemCallback()
) : ListAdapter<T, VH>(diffCallback) {

    var items: List<T> = emptyList()
        private set

    override fun submitList(list: List<T>?) {
        super.submitList(list)
        // A null submission is recorded as an empty list, so items is never null.
        items = list ?: emptyList()
    }

    open fun saveState(): Bundle =
        Bundle().apply {
            putSerializable(null, items as Serializable)
        }

    @Suppress("UNCHECKED_CAST")
    open fun restoreState(state: Bundle) {
        val items = state.getSerializable(null) as List<T>
        submitList(items)
    }
}
