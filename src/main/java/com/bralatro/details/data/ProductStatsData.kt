/*
 * Holds non-null performance and volatility figures for one date range type.
 */
package com.bralatro.details.data

import java.math.BigDecimal

data class ProductStatsData(
    val statDateRangeType: DateRangeType,
    val performance: BigDecimal,
    val volatility: BigDecimal
)
