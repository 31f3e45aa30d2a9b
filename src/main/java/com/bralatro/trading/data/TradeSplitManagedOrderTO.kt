/*
 * Trade split of a managed order, where only tradingAccountId is required.
 */
package com.bralatro.trading.data

import java.math.BigDecimal

data class TradeSplitManagedOrderTO(
    val tradingAccountId: Long,
    val quantity: BigDecimal? = null,
    val executionPrice: BigDecimal? = null,
    val managedOrderId: String? = null,
    val closeReason: String? = null
)
