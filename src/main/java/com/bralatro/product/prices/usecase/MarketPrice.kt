/*
 * Holds optional offer and bid prices and derives their midpoint.
 */
package com.bralatro.product.prices.usecase

import java.math.BigDecimal
import java.math.MathContext

data class MarketPrice(
    val offerPrice: AvailablePrice? = null,
    val bidPrice: AvailablePrice? = null
) {

    val midPrice: BigDecimal?
        get() {

            val bid = bidPrice?.value ?: return null

            // The sum is halved, so offer 10 and bid 12 give 11; it is null if either side is
            // missing.
            return offerPrice
                ?.value
                ?.add(bid)
                ?.divide(BigDecimal(2, MathContext.DECIMAL32))
        }
}
