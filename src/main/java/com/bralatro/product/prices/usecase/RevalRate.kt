/*
 * Pairs reval offer and bid rates and derives their mid.
 */
package com.bralatro.product.prices.usecase

import java.math.BigDecimal
import java.math.RoundingMode

data class RevalRate(
    val offer: BigDecimal,
    val bid: BigDecimal
) {
    /**
     * Keeps the sum's scale: 1.05 and 1.02 give 2.07 / 2 = 1.035, rounded half-even to 1.04.
     */
    val mid: BigDecimal
        get() = (offer + bid).divide(BigDecimal(2), RoundingMode.HALF_EVEN)
}
