/*
 * Adapter for editing a watchlist's products, showing each ProductItem as a row with a name, a
 * drag handle and a checkable container. Tapping a row toggles its checked state through
 * multiChoiceHelper, while pressing the drag handle hands the row's holder to
 * dragDownTouchListener. The contextual action mode built by WatchlistEditMultichoiceListener
 * offers delete and copy, tied to deleteAction and copyAction, and shows how many rows are
 * checked.
 */
package com.bralatro.products.watchlist.view

import android.support.v7.app.AppCompatActivity
import android.support.v7.view.ActionMode
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView

import com.bralatro.common.runIfTrue
import com.bralatro.android.R
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.util.extensions.withLayoutParams
import com.bralatro.android.util.recyclerview.MultiChoiceListAdapter
import com.bralatro.android.util.recyclerview.multichoice.AbstractMultiChoiceModeListener
import com.bralatro.android.util.recyclerview.multichoice.ActionModeObserver
import com.bralatro.android.util.recyclerview.multichoice.MultiChoiceHelper
import com.bralatro.products.search.view.ProductItem

class WatchlistEditProductsAdapter(
        activity: AppCompatActivity,
        private val actionModeObserver: ActionModeObserver,
        private val dragDownTouchListener: (RecyclerView.ViewHolder) -> Unit,
        private val deleteAction: (List<Int>) -> Unit,
        private val copyAction: (List<Int>) -> Unit
) : MultiChoiceListAdapter<ProductItem, WatchlistEditProductsAdapter.ViewHolder>(activity) {

    /**
     * Pairs the delete and copy menu ids with the constructor's callbacks, and refresh fills in
     * the menu and action mode titles.
     */
    inner class WatchlistEditMultichoiceListener :
            AbstractMultiChoiceModeListener(
                    multiChoiceHelper,
                    actionModeObserver,
                    R.menu.menu_watchlist_products_multichoice,
                    R.id.delete to deleteAction,
                    R.id.copy to copyAction
            ) {
        override fun refresh(mode: ActionMode, menu: Menu) {
            menu.findItem(R.id.delete)?.title =
                    StringLiterals.instance.PRODUCTSv2_WATCHLISTS_EDIT_CTA_DELETE.toString()
            // The action mode title carries the current checked count, for example 3 when three
            // rows are checked.
            mode.title =
                    StringLiterals.instance.PRODUCTSv2_WATCHLISTS_EDIT_SELECTED.format(multiChoiceHelper.checkedItemCount)
        }
    }

    /**
     * The listener is an inner class that reads multiChoiceHelper, so it can only be built and
     * attached once the adapter instance exists.
     */
    init {
        multiChoiceHelper.multiChoiceModeListener = WatchlistEditMultichoiceListener()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.watchlist_edit_product_row, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        holder.bindUi(item) { dragDownTouchListener(holder) }
        // adapterPosition is read at click time instead of the bound position, so the toggle hits
        // the row's current place even if items moved after binding.
        holder.itemView.setOnClickListener {
            multiChoiceHelper.setItemChecked(holder.adapterPosition,
                    !multiChoiceHelper.isItemChecked(holder.adapterPosition),
                    true)
        }
    }

    /**
     * A reused row is reset to wrap-content height, whatever height it was last given, before it
     * shows another item.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.itemView.withLayoutParams { height = ViewGroup.LayoutParams.WRAP_CONTENT }
    }

    class ViewHolder(itemView: View) : MultiChoiceHelper.ViewHolder(itemView) {

        val selectable_container: Checkable = itemView.findViewById<View>(R.id.selectable_container) as Checkable

        val product_name = itemView.findViewById<TextView>(R.id.product_name)

        val product_drag = itemView.findViewById<View>(R.id.product_drag)

        /**
         * The helper receives selectable_container as this row's Checkable.
         */
        override fun getCheckable(): Checkable = selectable_container

        fun bindUi(item: ProductItem, dragDownTouchListener: () -> Unit) {
            product_name.text = item.name
            // Touching the drag handle starts the drag right away
            product_drag.setOnTouchListener { _, event ->
                (event.action == MotionEvent.ACTION_DOWN)
                        .runIfTrue(dragDownTouchListener)
            }
        }
    }
}
