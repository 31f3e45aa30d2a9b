/*
 * Shows positions in an expandable list keyed by product code, turning each position into a cell
 * whose tap toggles its own expansion and whose order taps are reported with the owning position.
 * The diff callbacks decide identity: primary rows match on product code, and expansion rows match
 * on product code plus the order ids of the expansion item at each index.
 */
package com.bralatro.account.positions.view

import com.bralatro.android.util.recyclerview.groupie.ExpandableListAdapter
import com.bralatro.products.info.view.IProductInformationListener
import com.bralatro.trading.usecase.MarketOrder
import com.bralatro.trading.usecase.Order
import com.bralatro.trading.usecase.Position

class PositionsAdapter(
    allCellsExpandedInitially: Boolean,
    private val productInformationListener: IProductInformationListener,
    private val orderClickListener: (
        position: Position,
        orderToAmend: MarketOrder,
    ) -> Unit,
    private val expandCollapseItemNotifier: () -> Unit,
) : ExpandableListAdapter<Position>(
    expandableItemConverter = { position: Position ->
        position.productCode
    }
) {
    init {
        // Every cell is requested expanded once, during construction.
        if (allCellsExpandedInitially) {
            expandAll()
        }
    }

    override fun createPrimaryGroup(
        item: Position
    ): PositionCellItem {
        // The cell's click flips this position's current expansion state, then calls the notifier,
        // so the notifier runs after the state has changed.
        return PositionCellItem(
            position = item,
            itemListener = productInformationListener,
            orderClickListener = { orderClickListener(item, it) },
            clickListener = {
                setItemExpanded(item, !isItemExpanded(item))
                expandCollapseItemNotifier()
            }
        )
    }

    override fun arePrimaryItemsTheSame(oldItem: Position, newItem: Position): Boolean {
        return oldItem.productCode == newItem.productCode
    }

    override fun areExpansionItemsTheSame(
        oldItem: Position,
        oldExpansionIndex: Int,
        newItem: Position,
        newExpansionIndex: Int
    ): Boolean {
        // Both indexes must fall within their position's expansion items.
        val oldExpansionItems = oldItem.viewExpansionItems
        val newExpansionItems = newItem.viewExpansionItems

        // Expansion items are only looked up once the positions are known to match
        return oldItem.productCode == newItem.productCode &&
                sameAs(oldExpansionItems[oldExpansionIndex], newExpansionItems[newExpansionIndex])
    }

    // Items of different subtypes never match, because the failed safe cast yields false.
    private fun sameAs(
        expansionItem1: PositionExpansionItem,
        expansionItem2: PositionExpansionItem
    ) = when (expansionItem1) {
        is PositionExpansionItem.Summary -> {
            (expansionItem2 as? PositionExpansionItem.Summary)?.orders?.isSameAs(expansionItem1.orders)
                ?: false
        }
        is PositionExpansionItem.SingleOrder -> {
            (expansionItem2 as? PositionExpansionItem.SingleOrder)?.order?.isSameAs(expansionItem1.order)
                ?: false
        }
    }

    // Comparison keeps order, so ids [1, 2] and [2, 1] differ, while two empty lists match.
    private fun List<Order>.isSameAs(other: List<Order>): Boolean {
        val thisIds = map { it.id }
        val otherIds = other.map { it.id }

        return thisIds == otherIds
    }

    // Only the id is compared, so an order whose other fields changed still counts as the same
    // item.
    private fun Order.isSameAs(other: Order): Boolean {
        return id == other.id
    }
}
