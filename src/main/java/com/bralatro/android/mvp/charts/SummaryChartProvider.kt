/*
 * Turns the summary chart service's callback-based product subscription into an Observable of
 * summary chart data for one product. The transfer product code is translated to proto form,
 * wrapped as a ProductCode and sent as a one-element set. Each product update then emits its
 * summaryChartData. The service subscription starts on the io scheduler, and emissions are handed
 * on to the computation scheduler.
 */
package com.bralatro.android.mvp.charts

import com.bralatro.android.model.ProductCode
import com.bralatro.android.services.summarychart.serviceapi.ISummaryChartService
import com.bralatro.charts.usecase.ISummaryChartProvider
import com.bralatro.charts.usecase.SummaryChartData
import com.bralatro.product.translateToProto
import com.bralatro.product.data.ProductCodeTO

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SummaryChartProvider @Inject constructor(
        private val summaryChartService: ISummaryChartService
) : ISummaryChartProvider {

    /**
     * Each subscriber triggers its own service subscription, and the stream never completes on its
     * own.
     */
    override fun createSummaryChartObservable(productCode: ProductCodeTO): Observable<SummaryChartData> {
        return Observable
                .create<SummaryChartData> { callback ->
                    callback.setDisposable(
                            summaryChartService.subscribeToProducts(
                                    setOf(ProductCode.createFrom(productCode.translateToProto())),
                                    Consumer { product ->
                                        callback.onNext(product.summaryChartData)
                                    }
                            )
                    )
                }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
    }
}
