/*
 * Immutable limit order: the shared order fields plus a required pending-order descriptor; stop
 * loss and take-profit default to null.
 */
package com.bralatro.trading.usecase

import java.math.BigDecimal

data class LimitOrder(
        override val orderDescriptor: OrderDescriptor,
        override val stopLoss: StopLossDescriptor? = null,
        override val takeProfitPrice: BigDecimal? = null,
        override val pendingOrderDescriptor: PendingOrderDescriptor
) : PendingOrder()
