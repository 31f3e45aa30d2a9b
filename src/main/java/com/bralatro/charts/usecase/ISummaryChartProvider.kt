package com.bralatro.charts.usecase

import com.bralatro.product.data.ProductCodeTO
import io.reactivex.Observable

/**
 * Provides a stream of [SummaryChartData].
 */
interface ISummaryChartProvider {
    /**
     * Returns Observable<[SummaryChartData]> associated with specific [ProductCodeTO].
     */
    fun createSummaryChartObservable(productCode: ProductCodeTO): Observable<SummaryChartData>
}
