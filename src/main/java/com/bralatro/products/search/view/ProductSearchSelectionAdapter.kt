/*
 * Shows products as rows with a name and a checkbox, and tracks the set of checked product codes.
 * Each bind restores the checkbox from selectedProducts and then attaches a listener that adds or
 * removes the code, refusing new checks beyond the optional limit. Tapping the row toggles the
 * checkbox, so it takes the same path.
 */
package com.bralatro.products.search.view

import android.support.design.widget.Snackbar
import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bralatro.android.R
import com.bralatro.android.util.recyclerview.RecyclerViewListAdapter
import com.bralatro.product.data.ProductCodeTO

class ProductSearchSelectionAdapter(
    private val limitParameters: ProductSelectionLimitParameters?,
    initialSelectedProducts: Collection<ProductCodeTO>
) : RecyclerViewListAdapter<ProductItem, ProductSearchSelectionAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val product_name = itemView.findViewById<TextView>(R.id.product_name)
        val product_selected = itemView.findViewById<AppCompatCheckBox>(R.id.product_selected)
    }

    /**
     * Starts as a copy of the initial codes with duplicates dropped. Each change assigns a new
     * set, and only the adapter can assign it.
     */
    var selectedProducts: Set<ProductCodeTO> = initialSelectedProducts.toSet()
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.product_search_selection_row, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.product_name.text = item.name
        // The check state is restored before this bind's listener is attached, so showing it does
        // not change the set.
        holder.product_selected.isChecked = selectedProducts.contains(item.code)

        // Reject a new selection once the limit is reached; the listener is removed again in onViewRecycled
        holder.product_selected.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                // A null limit object means no limit. With limit 3 and three codes selected, a
                // fourth check is rejected.
                if (limitParameters != null && selectedProducts.size >= limitParameters.limit) {
                    // This re-enters the listener with isChecked false, and that removal leaves
                    // the set unchanged because the code was never added.
                    button.isChecked = false
                    Snackbar.make(button, limitParameters.errorMessage, Snackbar.LENGTH_LONG).show()
                } else {
                    selectedProducts += item.code
                }
            } else {
                selectedProducts -= item.code
            }
        }

        holder.itemView.setOnClickListener {
            holder.product_selected.toggle()
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.product_selected.setOnCheckedChangeListener(null)
    }
}
