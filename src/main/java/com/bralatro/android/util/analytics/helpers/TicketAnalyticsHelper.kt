/*
 * Builds analytics payloads for the order ticket screen and the close-ticket screen from an
 * advanced order ticket model and the product that AppModel returns for the ticket's product key.
 * Both functions map the same values the same way: the instrument code, the asset type (an empty
 * string when null), the direction, the parent order type and the quantity as a Double. The
 * full-ticket payload also carries the quantity base and the stop-loss and take-profit child order
 * details.
 */
package com.bralatro.android.util.analytics.helpers

import com.bralatro.android.enums.OrderTicketDirection
import com.bralatro.android.model.AppModel
import com.bralatro.android.model.OrderType
import com.bralatro.common.model.Direction
import com.bralatro.ticket.standard.model.IAdvancedOrderTicketModel
import com.bralatro.ticket.standard.model.childorders.ChildOrderType
import com.bralatro.ticket.standard.model.enums.ParentOrderState

fun getTicketScreenViewData(ticket: IAdvancedOrderTicketModel, appModel: AppModel): TicketScreenViewData {
    val product = appModel.getProductModel(ticket.productProvider.productKey)
    val instrumentCode = product.code.instrumentCode
    val instrumentCategory = product.assetType ?: ""
    // A null direction and any value other than BUY or SELL both map to UNKNOWN.
    val orderDirection = ticket.direction?.let {
        when (it) {
            Direction.BUY -> OrderTicketDirection.BUY
            Direction.SELL -> OrderTicketDirection.SELL
            else -> OrderTicketDirection.UNKNOWN
        }
    } ?: OrderTicketDirection.UNKNOWN
    // Only MARKET, LIMIT and STOP_ENTRY get their own order types; a null state or any other state
    // maps to OrderTypeUnknown.
    val parentOrderType = ticket.parentOrderState?.let {
        when (it) {
            ParentOrderState.MARKET -> OrderType.OrderTypeMarket
            ParentOrderState.LIMIT -> OrderType.OrderTypeLimit
            ParentOrderState.STOP_ENTRY -> OrderType.OrderTypeStopEntry
            else -> OrderType.OrderTypeUnknown
        }
    } ?: OrderType.OrderTypeUnknown
    val quantity = ticket.quantityBase
    // A null quantity becomes 0.0, so a missing quantity and a zero quantity look the same in the
    // payload.
    val orderQuantity = ticket.quantity?.toDouble() ?: 0.0
    val stopLossType = ticket.stopLossType
    // The take-profit type is not read from the ticket; it is the fixed TAKE_PROFIT constant
    // whenever hasTakeProfit() is true, and null otherwise.
    val takeProfitType = if (ticket.hasTakeProfit()) ChildOrderType.CHILD_ORDER_TYPE_TAKE_PROFIT else null
    // Each child id is the base of that child order, and it is null when the ticket has no such
    // child.
    val stopLossChildId = ticket.stopLoss?.base
    val takeProfitChildId = ticket.takeProfit?.base
    // The arguments are positional, so they must follow the constructor's order; for example,
    // orderQuantity goes last, into quantity.
    return TicketScreenViewData(
        instrumentCode,
        instrumentCategory,
        orderDirection,
        parentOrderType,
        quantity,
        stopLossType,
        stopLossChildId,
        takeProfitType,
        takeProfitChildId,
        orderQuantity
    )
}

/**
 * Unlike the full-ticket payload, this one leaves out the quantity base and all child order
 * fields.
 */
fun getCloseScreenViewData(ticket: IAdvancedOrderTicketModel, appModel: AppModel): CloseTicketScreenViewData {
    val product = appModel.getProductModel(ticket.productProvider.productKey)
    val instrumentCode = product.code.instrumentCode
    val instrumentCategory = product.assetType ?: ""
    val orderDirection = ticket.direction?.let {
        when (it) {
            Direction.BUY -> OrderTicketDirection.BUY
            Direction.SELL -> OrderTicketDirection.SELL
            else -> OrderTicketDirection.UNKNOWN
        }
    } ?: OrderTicketDirection.UNKNOWN
    val orderQuantity = ticket.quantity?.toDouble() ?: 0.0
    val parentOrderType = ticket.parentOrderState?.let {
        when (it) {
            ParentOrderState.MARKET -> OrderType.OrderTypeMarket
            ParentOrderState.LIMIT -> OrderType.OrderTypeLimit
            ParentOrderState.STOP_ENTRY -> OrderType.OrderTypeStopEntry
            else -> OrderType.OrderTypeUnknown
        }
    } ?: OrderType.OrderTypeUnknown
    return CloseTicketScreenViewData(
        instrumentCode,
        instrumentCategory,
        orderDirection,
        parentOrderType,
        orderQuantity
    )
}
