/*
 * Declares a view contract that publishes product-code and Int fling events as Rx streams and
 * takes either chart data with a nullable mid price or a not-available state.
 */
package com.bralatro.charts.view

import com.bralatro.charts.usecase.SummaryChartData
import com.bralatro.product.data.ProductCodeTO
import io.reactivex.Observable
import java.math.BigDecimal

interface ISummaryChartView {
    val productCodeObservable: Observable<ProductCodeTO>
    val flingObservable: Observable<Int>

    fun renderSummaryChart(
            summaryChartData: SummaryChartData,
            midPrice: BigDecimal?
    )

    fun showNotAvailableState()
}
