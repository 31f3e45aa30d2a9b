/*
 * Drives a summary chart view. For each product code the view emits, it combines chart data with
 * the latest tradable mid price, then either renders the chart or shows a not-available state.
 * attach subscribes, and detach clears the subscriptions.
 */
package com.bralatro.charts.presenter

import com.bralatro.charts.view.ISummaryChartView
import com.bralatro.charts.usecase.ISummaryChartProvider
import com.bralatro.fault.FaultError
import com.bralatro.mvp.IPresenter
import com.bralatro.product.prices.usecase.IPricesProvider
import com.bralatro.product.prices.usecase.Price
import com.bralatro.rx.IMainThreadScheduler
import com.bralatro.rx.debounceAfterFirst
import com.bralatro.rx.mapNotNull
import com.bralatro.rx.retry.IRetryHandlerFactory
import com.bralatro.rx.retry.handle
import com.bralatro.types.emptyOptional
import com.bralatro.types.toOptional
import com.bralatro.ui.delayIfFlinging
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SummaryChartPresenter @Inject constructor(
    private val retryHandlerFactory: IRetryHandlerFactory,
    private val mainThreadScheduler: IMainThreadScheduler,
    private val summaryChartProvider: ISummaryChartProvider,
    private val pricesProvider: IPricesProvider
) : IPresenter<ISummaryChartView> {

    private val compositeDisposable = CompositeDisposable()

    override fun attach(view: ISummaryChartView) {

        // switchMap disposes the previous product's streams when a new code arrives, so only the
        // latest product is rendered.
        compositeDisposable += view.productCodeObservable
            .switchMap { productCode ->
                val summaryChartObservable = summaryChartProvider.createSummaryChartObservable(productCode)
                // Non-tradable prices are dropped. A tradable price with no best price becomes an
                // empty optional, so the chart still renders without a mid price.
                val currentMidPriceObservable = pricesProvider.getPricesObservable(productCode)
                    .mapNotNull { price -> (price as? Price.Available.Tradable)?.priceData }
                    .map { priceData -> priceData.bestPrice?.midPrice.toOptional() }
                    .onErrorResumeNext { throwable: Throwable ->
                        if (throwable is FaultError) {
                            // After a FaultError, this emits one empty mid price and completes,
                            // and combineLatest keeps using that last value.
                            Observable.just(emptyOptional())
                        } else {
                            Observable.error(throwable)
                        }
                    }
                    .debounceAfterFirst(MINIMUM_TIME_BETWEEN_UPDATES_SECONDS, TimeUnit.SECONDS)

                // combineLatest waits until both sources have emitted, then emits on each change.
                // Errors show the not-available state before retryWhen resubscribes as the
                // factory's handler decides.
                Observables.combineLatest(
                    summaryChartObservable,
                    currentMidPriceObservable
                )
                    .delaySubscription(view.flingObservable.delayIfFlinging())
                    .observeOn(mainThreadScheduler.get())
                    .doOnError { view.showNotAvailableState() }
                    .retryWhen { retryHandlerFactory.handle(it) }
            }

            .subscribe { (summaryData, currentMidPrice) ->
                val dataListSize = summaryData.intervalDataList.sumBy { it.pointDataList.size }
                // The size is summed across intervals. For example, intervals with 0 and 3 points
                // give 3 and the chart renders, while all-empty intervals give 0.
                if (dataListSize > 0) {
                    view.renderSummaryChart(summaryData, currentMidPrice.value)
                } else {
                    view.showNotAvailableState()
                }
            }
    }

    override fun detach() {
        // clear disposes the subscription but keeps the container usable for a later attach.
        compositeDisposable.clear()
    }

    companion object {
        private const val MINIMUM_TIME_BETWEEN_UPDATES_SECONDS = 10L
    }
}
