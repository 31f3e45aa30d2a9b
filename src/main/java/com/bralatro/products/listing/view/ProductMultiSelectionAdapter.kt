/*
 * Shows products as checkable rows and tracks which ones are selected. Each selection change
 * builds a new list of Item values and passes it to submitList. This class overrides submitList to
 * report the selected count to the listener given to the constructor. DiffCallback treats rows
 * with equal products as the same row and compares the whole Item for content.
 */
package com.bralatro.products.listing.view

import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import com.bralatro.android.R
import com.bralatro.android.util.recyclerview.RecyclerViewListAdapter
import com.bralatro.collections.mutate
import com.bralatro.products.search.view.ProductItem
import java.io.Serializable

class ProductMultiSelectionAdapter(
    val selectedCountChangedListener: (ProductMultiSelectionAdapter, Int) -> Unit
) : RecyclerViewListAdapter<ProductMultiSelectionAdapter.Item, ProductMultiSelectionAdapter.ViewHolder>(DiffCallback()) {

    data class Item(
        val productItem: ProductItem,
        val selected: Boolean
    ) : Serializable

    fun setItems(productItems: List<ProductItem>) {
        // Products stay selected only if an equal ProductItem was selected before. New products
        // start unselected.
        val alreadySelected: List<ProductItem> = getSelectedItems()

        val items: List<Item> = productItems.map {
            Item(productItem = it, selected = alreadySelected.contains(it))
        }
        submitList(items)
    }

    fun selectAll() {
        // Rebuilds every Item as selected, keeping products and order, so the diff finds content
        // changes but no moves.
        submitList(items.map {
            Item(
                productItem = it.productItem,
                selected = true
            )
        })
    }

    fun selectNone() {
        submitList(items.map {
            Item(
                productItem = it.productItem,
                selected = false
            )
        })
    }

    fun getSelectedItems(): List<ProductItem> {
        return items
            .filter { it.selected }
            .map { it.productItem }
    }

    class DiffCallback : DiffUtil.ItemCallback<Item>() {
        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
            return oldItem.productItem == newItem.productItem
        }

        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
            return oldItem == newItem
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The row layout's root view must implement Checkable, or this cast throws.
         */
        val checkable: Checkable = itemView as Checkable
        val product_name = itemView.findViewById<TextView>(R.id.product_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.product_multi_selection_row, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data: Item = getItem(position)
        val productItem: ProductItem = data.productItem
        val selected = data.selected

        holder.product_name.text = productItem.name
        holder.checkable.isChecked = selected
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, not captured at bind time, because rows
            // can shift after binding.
            val position = holder.adapterPosition
            // NO_POSITION means the holder no longer maps to a row, so the click is ignored.
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val newState = holder.checkable.isChecked.not()
            submitList(items.mutate {
                this[position] = Item(
                    productItem = productItem,
                    selected = newState
                )
            })
        }
    }

    /**
     * Every selection path, setItems included, ends here, so the listener fires on every
     * submission, even when the count is unchanged.
     */
    override fun submitList(list: List<Item>?) {
        super.submitList(list)
        selectedCountChangedListener(this, getSelectedItems().size)
    }
}
