/*
 * Binds watchlists to multi-select rows showing each name and product count. In action mode a row
 * hides its count and shows a drag handle. A down touch on the handle starts an ItemTouchHelper
 * drag. Each move resubmits a reordered list, and the final order goes to reorderAction. The
 * action-mode listener sends the first selected item to editAction and all selected items to
 * deleteAction.
 */
package com.bralatro.products.watchlist.view

import android.support.v7.app.AppCompatActivity
import android.support.v7.view.ActionMode
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView

import com.bralatro.android.R
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.util.recyclerview.CustomItemTouchHelperCallback
import com.bralatro.android.util.recyclerview.MultiChoiceListAdapter
import com.bralatro.android.util.recyclerview.multichoice.AbstractMultiChoiceModeListener
import com.bralatro.android.util.recyclerview.multichoice.ActionModeObserver
import com.bralatro.android.util.recyclerview.multichoice.MultiChoiceHelper
import com.bralatro.collections.moveElement
import com.bralatro.common.runIfTrue

internal class WatchlistAdapter(
    activity: AppCompatActivity,
    private val actionModeObserver: ActionModeObserver,
    private val itemClickListener: (WatchlistItem) -> Unit,
    private val editAction: (WatchlistItem) -> Unit,
    private val deleteAction: (List<WatchlistItem>) -> Unit,
    private val reorderAction: (List<WatchlistItem>) -> Unit
) : MultiChoiceListAdapter<WatchlistItem, WatchlistAdapter.ViewHolder>(
    activity,
    WatchlistItemDiffCallback()
) {

    /**
     * Registers the listener that turns the edit and delete menu items into calls on the current
     * selection.
     */
    init {
        multiChoiceHelper.setMultiChoiceModeListener(WatchlistMultiChoiceModeListener())
    }

    // Items are moved locally while dragging; the new order is reported once the drag ends.
    val itemTouchHelper = ItemTouchHelper(object : CustomItemTouchHelperCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN,
        0,
        dragCallback = { oldPosition, newPosition ->
            submitList(items.moveElement(oldPosition, newPosition))
        }) {
        // The swipe directions are 0, so only a drag ends here. By then items already reflects
        // every move submitted by dragCallback, so the full list in its new order is passed on.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            reorderAction(items)
        }
    })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.watchlist_row, parent, false)
        return ViewHolder(view, itemClickListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        // The lambda lets the row's handle ask the helper to drag this exact holder.
        holder.bindUi(item, actionModeVisible) {
            itemTouchHelper.startDrag(holder)
        }
    }

    class ViewHolder(itemView: View, private val itemClickListener: (WatchlistItem) -> Unit) :
        MultiChoiceHelper.ViewHolder(itemView) {
        /**
         * The selectable container is the row's Checkable, and getCheckable returns it to the
         * multi-choice helper.
         */
        val selectable_container = itemView.findViewById<View>(R.id.selectable_container) as Checkable
        val watchlist_name = itemView.findViewById<TextView>(R.id.watchlist_name)
        val watchlist_count = itemView.findViewById<TextView>(R.id.watchlist_count)
        val watchlist_drag = itemView.findViewById<View>(R.id.watchlist_drag)

        override fun getCheckable(): Checkable = selectable_container

        fun bindUi(watchlistItem: WatchlistItem, actionModeVisible: Boolean, dragDownTouchListener: () -> Unit) {
            watchlist_name.text = watchlistItem.name
            // A watchlist with three product codes shows "3".
            watchlist_count.text = watchlistItem.productCodes.size.toString()
            // The listener captures the item bound at this moment, so rebinding a recycled holder
            // replaces it with the new item.
            setOnClickListener { itemClickListener.invoke(watchlistItem) }
            // Count and handle are mutually exclusive. In action mode only the drag handle shows;
            // otherwise only the count shows.
            watchlist_count.visibility = if (actionModeVisible) View.GONE else View.VISIBLE
            watchlist_drag.visibility = if (actionModeVisible) View.VISIBLE else View.GONE
            // Dragging starts as soon as the handle is touched.
            watchlist_drag.setOnTouchListener { _, event ->
                (event.action == MotionEvent.ACTION_DOWN).runIfTrue(dragDownTouchListener)
            }
        }
    }

    /**
     * Inner, so the menu lambdas read the adapter's current items. Edit uses only the first
     * selected index. Delete slices every selected index, so selecting indexes [0, 2] of [A, B, C]
     * deletes [A, C].
     */
    internal inner class WatchlistMultiChoiceModeListener : AbstractMultiChoiceModeListener(
        multiChoiceHelper,
        actionModeObserver,
        R.menu.menu_watchlist_delete_edit,
        R.id.watchlist_edit to { selectedIndexes ->
            editAction.invoke(items[selectedIndexes.first()])
        },
        R.id.watchlist_delete to { selectedIndexes ->
            deleteAction.invoke(items.slice(selectedIndexes))
        }) {
        // The title is formatted with the checked count. Edit is enabled only when exactly one row
        // is checked, so checking two rows disables it. If the menu lacks the edit item, the
        // lookup returns null and nothing changes.
        override fun refresh(mode: ActionMode, menu: Menu) {
            val checkedItemCount = multiChoiceHelper.checkedItemCount
            mode.title = StringLiterals.instance.PRODUCTSv2_WATCHLISTS_EDIT_SELECTED.format(checkedItemCount)
            menu.findItem(R.id.watchlist_edit)?.let { setMenuIconEnabled(it, checkedItemCount == 1) }
        }
    }
}
