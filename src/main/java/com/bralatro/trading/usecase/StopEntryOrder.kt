/*
 * Holds a pending stop entry order, adding a triggering side to the pending-order fields.
 */
package com.bralatro.trading.usecase

import com.bralatro.trading.data.TriggeringSideType
import java.math.BigDecimal

/**
 * Stop loss and take-profit price default to null; the other fields must be given.
 */
data class StopEntryOrder(
    override val orderDescriptor: OrderDescriptor,
    override val stopLoss: StopLossDescriptor? = null,
    override val takeProfitPrice: BigDecimal? = null,
    override val pendingOrderDescriptor: PendingOrderDescriptor,
    val triggeringSide: TriggeringSideType
) : PendingOrder()
