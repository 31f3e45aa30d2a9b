/*
 * A chart point at a given time, whose four prices may each be null.
 */
package com.bralatro.charts.usecase

import java.math.BigDecimal
import java.util.Date

data class SummaryChartPointData(
    val time: Date,
    val open: BigDecimal? = null,
    val close: BigDecimal? = null,
    val high: BigDecimal? = null,
    val low: BigDecimal? = null
) {
    /**
     * Copies all four prices from a PricingOptionsConfiguration and keeps its nulls for absent
     * options.
     */
    constructor(time: Date, pricingOptions: PricingOptionsConfiguration) : this(
        time,
        pricingOptions.open,
        pricingOptions.close,
        pricingOptions.high,
        pricingOptions.low
    )
}
