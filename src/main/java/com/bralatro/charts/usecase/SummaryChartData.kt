/*
 * Value that ISummaryChartProvider emits; built with no arguments, it has no intervals and only
 * nulls.
 */
package com.bralatro.charts.usecase

import java.math.BigDecimal
import java.util.Date

data class SummaryChartData(
    val intervalStartTime: Date? = null,
    val intervalDataList: List<SummaryChartIntervalData> = emptyList(),
    val minValueRanges: BigDecimal? = null
)
