/*
 * Immutable market order: the shared order fields plus the time it opened and the prices recorded
 * at opening.
 */
package com.bralatro.trading.usecase

import java.math.BigDecimal
import org.threeten.bp.Instant

data class MarketOrder(
        override val orderDescriptor: OrderDescriptor,
        override val stopLoss: StopLossDescriptor? = null,
        override val takeProfitPrice: BigDecimal? = null,
        val openTime : Instant,
        /** Open price of the order */
        val openPrice: BigDecimal,
        val openingTradeInstrumentPrice: BigDecimal
) : Order()
