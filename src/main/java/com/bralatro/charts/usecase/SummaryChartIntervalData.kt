/*
 * Groups the SummaryChartPointData points that make up one interval of SummaryChartData.
 */
package com.bralatro.charts.usecase

data class SummaryChartIntervalData(val pointDataList: List<SummaryChartPointData>)
