/*
 * Renders one position as an expandable Groupie row. Its header shows product information with the
 * position's order count and a summary with actions, and expanding it reveals child rows built
 * from the position's orders. The viewExpansionItems extension decides those children:
 * non-guaranteed stop loss orders come first, then guaranteed ones, and a summary row heads each
 * group only when both kinds exist. Clicks on single order rows report the order through
 * orderClickListener, and header clicks go to clickListener.
 */
package com.bralatro.account.positions.view

import android.view.View

import com.bralatro.account.orders.view.OrderCellItem
import com.bralatro.android.R
import com.bralatro.android.ioc.di.getAccountComponent
import com.bralatro.android.util.recyclerview.groupie.ExpandableListAdapter
import com.bralatro.products.info.view.IProductInformationListener
import com.bralatro.trading.usecase.MarketOrder
import com.bralatro.trading.usecase.Position
import com.bralatro.trading.usecase.StopLossDescriptor
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.ExpandableItem
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class PositionCellItem(
    val position: Position,
    private val itemListener: IProductInformationListener,
    private val orderClickListener: (MarketOrder) -> Unit,
    private val clickListener: () -> Unit
) : Item<PositionCellItem.ProductCellViewHolder>(), ExpandableItem,
    ExpandableListAdapter.IExpandableGroup {

    init {
        getAccountComponent().inject(this)
    }

    /**
     * Supplied by the expandable list through setExpandableGroup and read by both bind overloads,
     * so it must be set before binding or lateinit access throws.
     */
    private lateinit var expandableGroup: ExpandableGroup

    /**
     * Built once on first access and then reused for later expansions.
     */
    override val expansionGroups: List<Item<out ViewHolder>> by lazy {
        position.viewExpansionItems.map { createCellItem(it) }
    }

    override fun bind(viewHolder: ProductCellViewHolder, itemPosition: Int) {
        viewHolder.product_info_view.apply {
            productCode = this@PositionCellItem.position.productCode
            // With two or more orders the product name gains a "[n]" suffix.
            tradeCount = this@PositionCellItem.position.orders.size
            listener = itemListener
        }
        viewHolder.position_summary_view.apply {
            position = this@PositionCellItem.position
            setOnClickListener { clickListener.invoke() }
            setIsExpanded(expandableGroup.isExpanded)
        }
        // The row at adapter index 0 hides its divider; every other row shows it.
        viewHolder.divider_view.visibility = if (itemPosition == 0) View.GONE else View.VISIBLE
    }

    override fun bind(
        viewHolder: ProductCellViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // An EXPANSION_REFRESH payload only animates the summary to the new expanded state; any
        // other payload falls back to the default bind.
        if (payloads.contains(ExpandableListAdapter.EXPANSION_REFRESH)) {
            viewHolder.position_summary_view.animateExpanded(expandableGroup.isExpanded)
        } else {
            super.bind(viewHolder, position, payloads)
        }
    }

    /**
     * Clearing the product info view drops its stored name and trade count, so a recycled holder
     * does not show stale text.
     */
    override fun unbind(holder: ProductCellViewHolder) {
        holder.apply {
            product_info_view.clear()
            position_summary_view.clear()
        }
        super.unbind(holder)
    }

    private fun createCellItem(expansionItem: PositionExpansionItem): Item<out ViewHolder> {
        return when (expansionItem) {
            is PositionExpansionItem.Summary -> {
                // A Summary becomes a stop-loss group row over a new Position holding just that
                // subset of orders.
                PositionStopLossGroupCellItem(
                    Position(expansionItem.productCode, expansionItem.orders)
                )
            }

            is PositionExpansionItem.SingleOrder -> {
                // Each single order row reports its own order when clicked.
                OrderCellItem(expansionItem.order, {
                    orderClickListener.invoke(expansionItem.order)
                })
            }
        }
    }

    override fun setExpandableGroup(expandableGroup: ExpandableGroup) {
        this.expandableGroup = expandableGroup
    }

    override fun createViewHolder(itemView: View): ProductCellViewHolder =
        ProductCellViewHolder(itemView)

    override fun getLayout(): Int = R.layout.position_item

    class ProductCellViewHolder(itemView: View) : ViewHolder(itemView) {
        val product_info_view = itemView.findViewById<OrderProductInformationView>(R.id.product_info_view)
        val position_summary_view = itemView.findViewById<PositionSummaryWithActionsView>(R.id.position_summary_view)
        val divider_view = itemView.findViewById<View>(R.id.divider_view)
    }
}

val Position.viewExpansionItems: List<PositionExpansionItem>
    get() {
        // partition keeps the original order within each list: guaranteed stop losses go first,
        // all others second.
        val (guaranteedStopLosses, nonGuaranteedStopLosses) = orders.partition {
            it.stopLoss is StopLossDescriptor.Guaranteed
        }
        // Group summaries are only shown when both stop loss kinds are present
        val splitOrders = guaranteedStopLosses.isNotEmpty() && nonGuaranteedStopLosses.isNotEmpty()
        // Example: orders A (guaranteed), B and C (non-guaranteed) give Summary(B, C), B, C,
        // Summary(A), A; with no guaranteed orders the result is just B and C.
        return emptyList<PositionExpansionItem>()
            .plus(if (splitOrders) listOf(PositionExpansionItem.Summary(productCode, nonGuaranteedStopLosses)) else emptyList())
            .plus(nonGuaranteedStopLosses.map(PositionExpansionItem::SingleOrder))
            .plus(if (splitOrders) listOf(PositionExpansionItem.Summary(productCode, guaranteedStopLosses)) else emptyList())
            .plus(guaranteedStopLosses.map(PositionExpansionItem::SingleOrder))
    }
