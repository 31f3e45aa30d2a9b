/*
 * Sealed base for order types: each must supply a descriptor, an optional stop loss and an
 * optional take-profit price.
 */
package com.bralatro.trading.usecase

import java.math.BigDecimal

sealed abstract class Order
{
    // The id property reads orderId from this descriptor once, on first access, then caches it.
    abstract val orderDescriptor: OrderDescriptor

    abstract val stopLoss: StopLossDescriptor?

    abstract val takeProfitPrice : BigDecimal?

    val id by lazy { orderDescriptor.orderId }
}
