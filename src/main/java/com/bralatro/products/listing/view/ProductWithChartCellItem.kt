/*
 * Shows one product code as a list row and pairs it with a single expandable chart child, using
 * the Groupie library. The bind step gives the product code and the listener to a product
 * information view and sets the divider from the row position. Unbind clears that view. Chart
 * clicks and the cell's own callbacks go to the same listener. The group object handed in through
 * setExpandableGroup is kept in a field.
 */
package com.bralatro.products.listing.view

import android.view.View
import com.bralatro.android.R
import com.bralatro.android.util.recyclerview.groupie.ExpandableListAdapter
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.products.info.view.IProductInformationListener
import com.bralatro.products.info.view.ProductInformationView
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.ExpandableItem
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class ProductWithChartCellItem(
        private val item: ProductCodeTO,
        private val itemListener: IProductInformationListener
) : Item<ProductWithChartCellItem.ProductCellViewHolder>(), ExpandableItem, ExpandableListAdapter.IExpandableGroup {
    private lateinit var expandableGroup: ExpandableGroup

    /**
     * The child is built once per item, and its click passes the product code to onChartClicked.
     */
    override val expansionGroups: List<ChartItem> = listOf(
            ChartItem(item) { productCode ->
                itemListener.onChartClicked(productCode)
            }
    )

    override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
        this.expandableGroup = onToggleListener
    }

    override fun createViewHolder(itemView: View) = ProductCellViewHolder(itemView)

    override fun unbind(holder: ProductCellViewHolder) {
        super.unbind(holder)
        // After the base unbind, the cell view is cleared before the holder can be reused for
        // another product.
        holder.product_cell.clear()
    }

    override fun bind(viewHolder: ProductCellViewHolder, position: Int) {
        viewHolder.product_cell.apply {
            productCode = item
            listener = itemListener
        }
        // Only position 0 hides the divider. For example, row 0 is GONE and rows 1, 2 and so on
        // are VISIBLE.
        viewHolder.divider_view.visibility =
                if (position == 0) View.GONE else View.VISIBLE
    }

    override fun getLayout(): Int = R.layout.product_list_row

    class ProductCellViewHolder(itemView: View) : ViewHolder(itemView) {

        val product_cell: ProductInformationView = itemView.findViewById(R.id.product_cell)
        val divider_view: View = itemView.findViewById(R.id.divider_view)
    }
}
