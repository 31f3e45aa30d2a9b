/*
 * Holds the analytics fields for the order ticket screen, which getTicketScreenViewData fills in
 * by constructor position.
 */
package com.bralatro.android.util.analytics.helpers

import com.bralatro.android.enums.OrderTicketDirection
import com.bralatro.android.model.OrderType
import com.bralatro.ticket.standard.model.childorders.ChildOrderBaseID
import com.bralatro.ticket.standard.model.childorders.ChildOrderType
import com.bralatro.ticket.standard.model.enums.QuantityBase

/**
 * The stop-loss and take-profit fields are null when the ticket has no such child order, and
 * quantity is 0.0 when the ticket had no quantity.
 */
data class TicketScreenViewData(
    val instrumentId: String,
    val instrumentCategoryId: String,
    val direction: OrderTicketDirection,
    val parentOrderType: OrderType,
    val quantiyBase: QuantityBase,
    val stopLossType: ChildOrderType?,
    val stopLossBase: ChildOrderBaseID?,
    val takeProfitType: ChildOrderType?,
    val takeProfitBase: ChildOrderBaseID?,
    val quantity: Double
)
