package com.bralatro.android.util.recyclerview

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

/**
 * Gets the first visible item position.
 *
 * This accounts for both [LinearLayoutManager] and [GridLayoutManager]
 *
 * @throws IllegalStateException if the current layout manager is missing or not compatible with this approach
 */
inline fun RecyclerView.findFirstVisibleItemPosition() =
    when (val manager = layoutManager) {
        is LinearLayoutManager -> manager.findFirstVisibleItemPosition()
        is GridLayoutManager -> manager.findFirstVisibleItemPosition()
        else -> throw IllegalStateException("Incompatible layout manager $manager")
    }

/**
 * Update the contents of the RecyclerView. If the first item was visible before the update
 * it will be scrolled to the top.
 */
inline fun RecyclerView.updateKeepingTop(update: () -> Unit) {
    // Read before update() runs, because update() may shift positions. An empty list gives -1, so
    // nothing scrolls. Throws for any layout manager other than linear or grid.
    val wasAtTop = findFirstVisibleItemPosition() == 0
    update()
    if (wasAtTop) {
        smoothScrollToPosition(0)
    }
}
