/*
 * Two row shapes for an expanded position: a product-code summary with its orders, or a single
 * order.
 */
package com.bralatro.account.positions.view

import com.bralatro.product.data.ProductCodeTO
import com.bralatro.trading.usecase.MarketOrder

sealed class PositionExpansionItem {
    data class Summary(val productCode: ProductCodeTO, val orders: List<MarketOrder>) : PositionExpansionItem()

    data class SingleOrder(val order: MarketOrder) : PositionExpansionItem()
}
