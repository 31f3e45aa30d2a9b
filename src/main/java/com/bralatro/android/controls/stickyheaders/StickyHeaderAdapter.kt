package com.bralatro.android.controls.stickyheaders

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

/**
 * An adapter whose items fall into sections, each drawn under a header by
 * [StickyHeaderDecoration]. Consecutive items with the same header id share one header.
 */
interface StickyHeaderAdapter<T : RecyclerView.ViewHolder> {

    /**
     * The header the item at this position belongs to; [StickyHeaderDecoration.NO_HEADER_ID] for
     * none.
     */
    fun getHeaderId(position: Int): Long

    fun onCreateHeaderViewHolder(parent: ViewGroup): T

    /**
     * Binds the header of the section that the item at this position belongs to.
     */
    fun onBindHeaderViewHolder(holder: T, position: Int)
}
