package com.bralatro.charts.usecase

import com.bralatro.collections.indexOfOrNull
import java.math.BigDecimal

/**
 * Each price is taken from prices at its option's position. For options [CLOSE, HIGH] and prices
 * [1.2, 1.5], close is 1.2, high is 1.5, and open and low stay null.
 */
data class PricingOptionsConfiguration(
    val open: BigDecimal? = null,
    val close: BigDecimal? = null,
    val high: BigDecimal? = null,
    val low: BigDecimal? = null
) {
    // Picks each price from the position of its option in chartingPriceOptions, or null if the option is absent.
    constructor(prices: Array<BigDecimal>, chartingPriceOptions: List<ChartingPriceOption>) : this(
        open = chartingPriceOptions.indexOfOrNull { it == ChartingPriceOption.OPEN }?.let { prices[it] },
        close = chartingPriceOptions.indexOfOrNull { it == ChartingPriceOption.CLOSE }?.let { prices[it] },
        high = chartingPriceOptions.indexOfOrNull { it == ChartingPriceOption.HIGH }?.let { prices[it] },
        low = chartingPriceOptions.indexOfOrNull { it == ChartingPriceOption.LOW }?.let { prices[it] }
    )
}
