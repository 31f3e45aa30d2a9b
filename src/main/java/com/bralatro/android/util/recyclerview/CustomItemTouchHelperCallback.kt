/*
 * Connects ItemTouchHelper drag and swipe gestures to caller lambdas and draws feedback for them.
 * A drag reports the from and to adapter positions and is always accepted; a swipe reports the
 * swiped position. While an item is swiped, the exposed strip is painted by the CanvasDrawStrategy
 * and a delete icon fades in. While an item is held in a drag, it is tinted with the theme's drag
 * overlay colour. Both drawing paths restore the canvas in finally.
 */
package com.bralatro.android.util.recyclerview

import android.graphics.Canvas
import android.support.v7.content.res.AppCompatResources
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.RecyclerView.ViewHolder
import android.support.v7.widget.helper.ItemTouchHelper
import com.bralatro.android.R
import com.bralatro.android.mvp.utils.getThemeColor
import com.bralatro.common.crop
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * dragDirs and swipeDirs go straight to SimpleCallback; with their default of 0, no gesture is
 * enabled, so callers must pass direction flags.
 */
open class CustomItemTouchHelperCallback(
    dragDirs: Int = 0,
    swipeDirs: Int = 0,
    private val longPressDragEnabled: Boolean = true,
    private val swipeBackgroundDrawStrategy: CanvasDrawStrategy = SwipeDeleteBackgroundStrategy,
    private val dragCallback: (from: Int, to: Int) -> Unit = { _, _ -> },
    private val swipeCallback: (index: Int) -> Unit = { }
): ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
        val fromIndex = viewHolder.adapterPosition
        val toIndex = target.adapterPosition
        // This is registered before dragCallback runs, so a move that the adapter reports in
        // response is observed.
        scrollBackWhenFirstVisibleItemMoves(recyclerView, fromIndex)
        dragCallback.invoke(fromIndex, toIndex)
        // Always true: the helper treats the move as done, so dragCallback has to update the data
        // to match.
        return true
    }

    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
        val index = viewHolder.adapterPosition
        swipeCallback(index)
    }

    override fun isLongPressDragEnabled(): Boolean {
        return longPressDragEnabled
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

        when(actionState) {
            ItemTouchHelper.ACTION_STATE_SWIPE -> {
                val itemView = viewHolder.itemView
                val save = c.save()
                try {
                    val isSwipingLeft = dX < 0

                    // These are the edges of the strip the swipe uncovers. With the item spanning
                    // 0 to 1000 and dX -300, the strip is 700 to 1000; with dX 200, it is 0 to
                    // 200. The first value is passed as the left edge.
                    val actionRightDelta = if (isSwipingLeft) itemView.right + dX.toInt() else itemView.left
                    val actionLeftDelta = if (isSwipingLeft) itemView.right else itemView.left + dX.toInt()
                    swipeBackgroundDrawStrategy.draw(
                        itemView.context,
                        c,
                        actionRightDelta,
                        itemView.top,
                        actionLeftDelta,
                        itemView.bottom
                    )

                    // Draw the delete icon, fading in once the swipe passes the icon margin.
                    AppCompatResources.getDrawable(itemView.context, R.drawable.ic_delete_white_24dp)?.let { icon ->
                        val swipeIconMargin = itemView.context.resources
                            .getDimensionPixelOffset(R.dimen.swipe_icon_margin)
                        val swipeIconRightOffset = swipeIconMargin + icon.intrinsicWidth
                        // Centres the icon vertically; max(0, …) stops it from starting above an
                        // item shorter than the icon, and its bottom is capped at the item's
                        // bottom.
                        val swipeIconTop = itemView.top + max(0, (itemView.height - icon.intrinsicHeight) / 2)
                        icon.setBounds(
                            if (isSwipingLeft) itemView.right - swipeIconRightOffset else itemView.left + swipeIconMargin,
                            swipeIconTop,
                            if (isSwipingLeft) itemView.right - swipeIconMargin else itemView.left + swipeIconRightOffset,
                            min(swipeIconTop + icon.intrinsicHeight, itemView.bottom)
                        )
                        // Alpha grows as |dX| passes the margin, over one icon width: with margin
                        // 16, width 24 and dX -28, this gives 12/24 = 0.5, so alpha is 128.
                        icon.alpha = (255 * ((abs(dX) - swipeIconMargin) / icon.intrinsicWidth).crop(0f, 1f)).roundToInt()
                        icon.draw(c)
                    }
                } finally {
                    c.restoreToCount(save)
                }
            }
        }
    }

    override fun onChildDrawOver(c: Canvas, recyclerView: RecyclerView, viewHolder: ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        when(actionState) {
            ItemTouchHelper.ACTION_STATE_DRAG -> {
                val itemView = viewHolder.itemView
                val overlayColor = itemView.context.getThemeColor(R.attr.dragOverlayColor)
                // The tint is drawn only while the item is held, not while it animates back after
                // release.
                if (isCurrentlyActive) {
                    val save = c.save()
                    try {
                        // Clips to the item's translated bounds so the colour fills only the
                        // dragged view.
                        c.clipRect(
                            itemView.left + dX,
                            itemView.top + dY,
                            itemView.right + dX,
                            itemView.bottom + dY
                        )
                        c.drawColor(overlayColor)
                    } finally {
                        c.restoreToCount(save)
                    }
                }
            }
        }
    }

    // When the first visible item is dragged, a one-shot observer unregisters itself on the next
    // reported move and scrolls back to movedIndex. If no move is reported, the observer stays
    // registered.
    private fun scrollBackWhenFirstVisibleItemMoves(
        recyclerView: RecyclerView,
        movedIndex: Int
    ) {
        val firstVisibilePosition = recyclerView.findFirstVisibleItemPosition()
        if (movedIndex == firstVisibilePosition) {
            recyclerView.adapter?.registerAdapterDataObserver(
                object: RecyclerView.AdapterDataObserver() {
                    override fun onItemRangeMoved(startIndex: Int, newIndex: Int, itemCount: Int) {
                        super.onItemRangeMoved(startIndex, newIndex, itemCount)
                        recyclerView.adapter?.unregisterAdapterDataObserver(this)
                        recyclerView.scrollToPosition(movedIndex)
                    }
                }
            )
        }
    }
}
