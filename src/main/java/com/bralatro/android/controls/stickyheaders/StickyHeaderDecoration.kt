package com.bralatro.android.controls.stickyheaders

import android.graphics.Canvas
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

/**
 * Draws a header above the first item of each section of a vertical list, and keeps the header of
 * the topmost section pinned to the top of the list until the next section's header pushes it
 * away. Headers are not items: they are views of the adapter's header holders, drawn over the
 * list, with space made for them above each section's first item. With renderInline true no space
 * is made and headers are drawn over the items.
 */
class StickyHeaderDecoration(
        private val adapter: StickyHeaderAdapter<RecyclerView.ViewHolder>,
        renderInline: Boolean?
) : RecyclerView.ItemDecoration() {

    companion object {
        const val NO_HEADER_ID = -1L
    }

    private val renderInline = renderInline ?: false
    /**
     * One bound holder per header id, so each header is created, bound and measured once.
     */
    private val headerCache = mutableMapOf<Long, RecyclerView.ViewHolder>()

    init {
        // Header ids can be reused for other sections after the data changes, so every change of
        // the adapter's data drops the cached headers.
        (adapter as? RecyclerView.Adapter<*>)?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = headerCache.clear()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = headerCache.clear()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = headerCache.clear()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = headerCache.clear()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = headerCache.clear()
        })
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        var headerHeight = 0
        if (position != RecyclerView.NO_POSITION && hasHeader(position) && showHeaderAboveItem(position)) {
            headerHeight = getHeaderHeightForLayout(getHeader(parent, position).itemView)
        }
        outRect.set(0, headerHeight, 0, 0)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.childCount
        var previousHeaderId = NO_HEADER_ID
        for (layoutPosition in 0 until count) {
            val child = parent.getChildAt(layoutPosition)
            val adapterPosition = parent.getChildAdapterPosition(child)
            if (adapterPosition == RecyclerView.NO_POSITION || !hasHeader(adapterPosition)) {
                continue
            }
            val headerId = adapter.getHeaderId(adapterPosition)
            // The topmost visible child draws its section's header, pinned; after that a header
            // is drawn only where a new section starts.
            if (headerId != previousHeaderId && (layoutPosition == 0 || showHeaderAboveItem(adapterPosition))) {
                previousHeaderId = headerId
                val header = getHeader(parent, adapterPosition).itemView
                canvas.save()
                canvas.translate(child.left.toFloat(), getHeaderTop(parent, child, header, adapterPosition, layoutPosition).toFloat())
                header.draw(canvas)
                canvas.restore()
            }
        }
    }

    private fun hasHeader(position: Int) = adapter.getHeaderId(position) != NO_HEADER_ID

    /**
     * True for the first item of a section.
     */
    private fun showHeaderAboveItem(position: Int) =
            position == 0 || adapter.getHeaderId(position - 1) != adapter.getHeaderId(position)

    private fun getHeader(parent: RecyclerView, position: Int): RecyclerView.ViewHolder {
        val headerId = adapter.getHeaderId(position)
        return headerCache.getOrPut(headerId) {
            val holder = adapter.onCreateHeaderViewHolder(parent)
            val header = holder.itemView
            adapter.onBindHeaderViewHolder(holder, position)

            val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
            val childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, header.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT)
            val childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, header.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
            header.measure(childWidth, childHeight)
            header.layout(0, 0, header.measuredWidth, header.measuredHeight)
            holder
        }
    }

    private fun getHeaderHeightForLayout(header: View) = if (renderInline) 0 else header.height

    /**
     * Above its section's first item; for the pinned header at least the list's top, and pushed up
     * by the next section's header when that comes within its height.
     */
    private fun getHeaderTop(parent: RecyclerView, child: View, header: View, adapterPosition: Int, layoutPosition: Int): Int {
        val headerHeight = getHeaderHeightForLayout(header)
        var top = child.y.toInt() - headerHeight
        if (layoutPosition == 0) {
            val currentId = adapter.getHeaderId(adapterPosition)
            // The first child of the next section, if it is on screen, limits how low the pinned
            // header may sit.
            for (i in 1 until parent.childCount) {
                val nextPosition = parent.getChildAdapterPosition(parent.getChildAt(i))
                if (nextPosition != RecyclerView.NO_POSITION && adapter.getHeaderId(nextPosition) != currentId) {
                    val next = parent.getChildAt(i)
                    val nextHeaderTop = next.y.toInt() - (headerHeight + getHeader(parent, nextPosition).itemView.height)
                    if (nextHeaderTop < 0) {
                        return nextHeaderTop
                    }
                    break
                }
            }
            top = Math.max(0, top)
        }
        return top
    }
}
