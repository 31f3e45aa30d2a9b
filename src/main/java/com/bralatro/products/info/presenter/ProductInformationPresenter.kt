/*
 * Binds a product information view to live price data and product details for whichever product
 * code the view currently reports. attach shares the view's product code stream between two
 * chains. The first switches, per code, to a shared price stream and derives several streams from
 * it: tradable price data, performance from details and price, and display streams that push
 * buy/sell, high/low, spread, direction and performance into the view. The second chain only loads
 * the product name. Both subscriptions live in one CompositeDisposable until detach clears it.
 */
package com.bralatro.products.info.presenter

import com.bralatro.fault.FaultError
import com.bralatro.mvp.IPresenter
import com.bralatro.product.data.AssetDetailsType
import com.bralatro.product.data.DirectionType
import com.bralatro.product.data.PriceStateType
import com.bralatro.product.details.usecase.IProductDetailsProvider
import com.bralatro.product.details.usecase.getProductDetailSingle
import com.bralatro.product.prices.usecase.IPricesProvider
import com.bralatro.product.prices.usecase.Price
import com.bralatro.product.prices.usecase.PriceToDisplay
import com.bralatro.products.info.view.IProductInformationView
import com.bralatro.rx.IMainThreadScheduler
import com.bralatro.rx.mapNotNull
import com.bralatro.rx.mapToDidValueDecrease
import com.bralatro.rx.retry.IRetryHandlerFactory
import com.bralatro.rx.retry.handle
import com.bralatro.types.filterNotNull
import com.bralatro.types.toOptional
import com.bralatro.ui.delayIfFlinging
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import javax.inject.Inject

/**
 * The presenter keeps no reference to the view; the view is captured by the lambdas built in
 * attach, so it stays reachable only while those subscriptions are alive.
 */
class ProductInformationPresenter @Inject constructor(
    private val pricesProvider: IPricesProvider,
    private val productDetailsProvider: IProductDetailsProvider,
    private val performanceCalculator: PerformanceCalculator,
    private val retryHandlerFactory: IRetryHandlerFactory,
    private val mainThreadScheduler: IMainThreadScheduler
) : IPresenter<IProductInformationView> {

    /**
     * Receives the two subscriptions created by each attach call, so detach can stop every price,
     * performance, click and name stream at once.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun attach(view: IProductInformationView) {
        // distinctUntilChanged stops a repeated code from tearing down and rebuilding all streams.
        // replay(1).refCount() subscribes to the view's stream once for both chains below and
        // hands the latest code to the second subscriber.
        val productCodeSubject = view.productCodeObservable.distinctUntilChanged().replay(1).refCount()

        // showLoadingView runs for every new distinct code before switchMap disposes the previous
        // product's streams and builds new ones.
        productCodeSubject
            .doOnNext { view.showLoadingView() }
            .observeOn(Schedulers.computation())
            .switchMap { productCode ->
                val pricesObservable = pricesProvider.getPricesObservable(productCode)
                    .observeOn(mainThreadScheduler.get())
                    .doOnError { error ->
                        if (error is FaultError) {
                            // Only FaultError is shown to the user; onErrorResumeNext then
                            // completes the price stream instead of failing, so the retryWhen
                            // further down never sees it. Any other error reaches retryWhen, which
                            // resubscribes the whole merged set.
                            view.showError(error.type)
                            view.setPerformanceVisibility(false)
                        }
                    }
                    // Fault errors end the price stream quietly, anything else is passed on to the retry handling
                    .onErrorResumeNext(Function<Throwable, Observable<Price>> { error ->
                        when (error) {
                            is FaultError -> Observable.empty()
                            else -> Observable.error(error)
                        }
                    })
                    .observeOn(Schedulers.computation())
                    .distinctUntilChanged()
                    .replay(1)
                    .refCount()

                // Gives the tradable-price extraction and the performance visibility merge a copy
                // of the shared prices that is delivered on the computation scheduler.
                val pricesObservableComputation = pricesObservable.observeOn(Schedulers.computation())

                // Only Tradable prices pass, so while a product is suspended or unavailable the
                // buy, sell, high, low and spread streams receive nothing and the view keeps their
                // last values. replay(1) lets late subscribers, such as the click handlers, read
                // the most recent tradable price at once.
                val availablePriceObservable = pricesObservableComputation
                    .mapNotNull { price ->
                        when (price) {
                            is Price.Available.Tradable -> price.priceData
                            else -> null
                        }
                    }.replay(1).refCount()

                // Details are fetched once per subscription, then performance is recalculated for
                // every tradable price. toOptional lets a null calculation result travel down the
                // stream; a null value later hides performance.
                val performanceObservable = productDetailsProvider.getProductDetailSingle(productCode)
                    .flatMapObservable { data ->
                        availablePriceObservable.map { price ->
                            performanceCalculator.calculatePerformance(
                                buyPrice = price.bestBuyPrice,
                                sellPrice = price.bestSellPrice,
                                closePrice = price.close,
                                pointMultiplier = price.pointMultiplier,
                                assetType = data.assetType
                            ).toOptional()
                        }
                    }.replay(1).refCount()

                // Each entry performs its view updates as side effects and is subscribed only
                // through the merge below. Because the upstreams use refCount, they are connected
                // once while any entry is subscribed. The performance visibility entry merges two
                // sources: true or false from whether a performance value exists, and false for
                // every price that is not Tradable.
                val notificationsToDispose = listOf(
                    pricesObservable
                        .observeOn(mainThreadScheduler.get())
                        .doOnNext {
                            // Tradable only shows the buttons. Performance visibility for tradable
                            // prices comes from the merged visibility stream, not from here.
                            when (it) {
                                is Price.Available.Tradable -> view.showPriceButtons()

                                is Price.Available.Suspended -> {
                                    view.showUnavailableState(PriceStateType.SUSPENDED)
                                    view.setPerformanceVisibility(false)
                                }

                                is Price.Unavailable -> {
                                    // The inner when is used as an expression, so it must cover
                                    // every Unavailable subtype. Each subtype maps to the matching
                                    // PriceStateType.
                                    view.showUnavailableState(
                                        when (it) {
                                            is Price.Unavailable.NotYetTradable -> PriceStateType.NOT_YET_TRADABLE
                                            is Price.Unavailable.RequiresSubscriptionPlan -> PriceStateType.REQUIRES_SUBSCRIPTION_PLAN
                                        }
                                    )
                                    view.setPerformanceVisibility(false)
                                }
                            }
                        },
                    availablePriceObservable
                        .distinctUntilChanged { it.bestBuyPrice }
                        .observeOn(mainThreadScheduler.get())
                        .doOnNext {
                            // Local copies let the compiler smart-cast the nullable properties. A
                            // buy price of 1.5 with a null pointMultiplier still ends in
                            // setNoBuyPrice. Because the stream above is keyed only on
                            // bestBuyPrice, a change in isStale or decimalPoints alone does not
                            // reach the view.
                            val bestBuyPrice = it.bestBuyPrice
                            val pointMultiplier = it.pointMultiplier
                            when {
                                bestBuyPrice != null && pointMultiplier != null -> {
                                    view.setBuyPrice(
                                        PriceToDisplay(bestBuyPrice, it.decimalPoints),
                                        pointMultiplier,
                                        isStale = it.isStale
                                    )
                                }
                                else -> view.setNoBuyPrice()
                            }
                        },
                    availablePriceObservable
                        .distinctUntilChanged { it.bestSellPrice }
                        .observeOn(mainThreadScheduler.get())
                        .doOnNext {
                            // Mirrors the buy side. Both bestSellPrice and pointMultiplier must be
                            // non-null to display, and updates are keyed only on bestSellPrice.
                            val bestSellPrice = it.bestSellPrice
                            val pointMultiplier = it.pointMultiplier
                            when {
                                bestSellPrice != null && pointMultiplier != null -> {
                                    view.setSellPrice(
                                        PriceToDisplay(bestSellPrice, it.decimalPoints),
                                        pointMultiplier,
                                        isStale = it.isStale
                                    )
                                }
                                else -> view.setNoSellPrice()
                            }
                        },
                    Observable.merge(
                        performanceObservable.map { it.value != null },
                        pricesObservableComputation
                            .filter { it !is Price.Available.Tradable }
                            .map { false }
                    )
                        .distinctUntilChanged()
                        .observeOn(mainThreadScheduler.get())
                        .doOnNext { view.setPerformanceVisibility(it) },
                    performanceObservable
                        .filterNotNull()
                        .map { performance -> performance.performancePoints > BigDecimal.ZERO }
                        .distinctUntilChanged()
                        .observeOn(mainThreadScheduler.get())
                        .doOnNext { view.setPerformanceDirection(it) },
                    performanceObservable
                        .filterNotNull()
                        .distinctUntilChanged()
                        .observeOn(mainThreadScheduler.get())
                        .doOnNext {
                            // The final flag is true for every asset type except INDICES. The
                            // direction stream above treats only points strictly greater than zero
                            // as upward, so zero counts as not up.
                            view.setPerformancePointsAndPercentage(
                                it.performancePoints,
                                it.percentage,
                                it.assetType != AssetDetailsType.INDICES
                            )
                        },
                    availablePriceObservable
                        .distinctUntilChanged { it.high }
                        .observeOn(mainThreadScheduler.get())
                        .doOnNext {
                            // If high or pointMultiplier is null, the let chain yields null and
                            // the elvis branch shows no high value.
                            it.high?.let { high ->
                                it.pointMultiplier?.let { pointMultiplier ->
                                    view.setHighValue(PriceToDisplay(high, it.decimalPoints), pointMultiplier)
                                }
                            } ?: view.setNoHighValue()
                        },
                    availablePriceObservable
                        .distinctUntilChanged { it.low }
                        .observeOn(mainThreadScheduler.get())
                        .doOnNext {
                            // Same rule as high: low and pointMultiplier must both be present,
                            // otherwise setNoLowValue runs.
                            it.low?.let { low ->
                                it.pointMultiplier?.let { pointMultiplier ->
                                    view.setLowValue(PriceToDisplay(low, it.decimalPoints), pointMultiplier)
                                }
                            } ?: view.setNoLowValue()
                        },
                    availablePriceObservable
                        .map {
                            // The spread result is wrapped in an Optional, so a null result still
                            // emits and leads to setNoSpread below.
                            SpreadCalculator.calculateSpreadPoints(it.bestBuyPrice, it.bestSellPrice, it.pointMultiplier, it.decimalPoints).toOptional()
                        }
                        .distinctUntilChanged()
                        .observeOn(mainThreadScheduler.get())
                        .doOnNext {
                            it.value?.let { spread ->
                                view.setSpread(spread)
                            } ?: view.setNoSpread()
                        },
                    availablePriceObservable
                        .mapNotNull { it.bestBuyPrice }
                        .distinctUntilChanged()
                        .mapToDidValueDecrease()
                        .distinctUntilChanged()
                        .observeOn(mainThreadScheduler.get())
                        .doOnNext { didBuyMoveDown ->
                            if (didBuyMoveDown) {
                                // Null buy prices are dropped and repeated prices are skipped
                                // before mapToDidValueDecrease turns the sequence into booleans.
                                // The second distinctUntilChanged means the view hears of a
                                // direction only when it differs from the previous one.
                                view.showBuyDown()
                            } else {
                                view.showBuyUp()
                            }
                        },
                    availablePriceObservable
                        .mapNotNull { it.bestSellPrice }
                        .distinctUntilChanged()
                        .mapToDidValueDecrease()
                        .distinctUntilChanged()
                        .observeOn(mainThreadScheduler.get())
                        .doOnNext { didSellMoveDown ->
                            if (didSellMoveDown) {
                                // Same pipeline as the buy direction, applied to bestSellPrice.
                                view.showSellDown()
                            } else {
                                view.showSellUp()
                            }
                        },
                    view.buyClicksObservable.subscribeOn(mainThreadScheduler.get()).firstOrError()
                        .flatMap { availablePriceObservable.firstOrError() }
                        .observeOn(mainThreadScheduler.get())
                        .doOnSuccess { view.navigateToOrderScreen(DirectionType.BUY, it) }
                        .toObservable(),
                    view.sellClicksObservable.subscribeOn(mainThreadScheduler.get()).firstOrError()
                        .flatMap { availablePriceObservable.firstOrError() }
                        .observeOn(mainThreadScheduler.get())
                        .doOnSuccess { view.navigateToOrderScreen(DirectionType.SELL, it) }
                        .toObservable()
                )

                // This also carries the two click entries. Each takes only the first click for its
                // direction, then waits for the first available tradable price before navigating.
                // After one navigation that entry completes until the set is resubscribed.
                // delaySubscription holds everything back until the stream that delayIfFlinging
                // builds from the view's fling observable emits. On a non-fault error, retryWhen
                // resubscribes the merged set, which refetches prices and details and rearms both
                // click entries.
                Observable.merge(notificationsToDispose)
                    .subscribeOn(Schedulers.computation())
                    .delaySubscription(view.flingObservable.delayIfFlinging())
                    .retryWhen { errors ->
                        retryHandlerFactory.handle(errors)
                    }
            }
            .subscribe()
            .let(compositeDisposable::plusAssign)

        // Loads the product name separately from the price streams. switchMapSingle abandons a
        // pending load when a new code arrives, so an older product's name cannot overwrite a
        // newer one.
        productCodeSubject
            .switchMapSingle { productCode ->
                productDetailsProvider.getProductDetailSingle(productCode)
                    .subscribeOn(Schedulers.computation())
                    .retryWhen { retryHandlerFactory.handle(it) }
                    .observeOn(mainThreadScheduler.get())
                    .doOnSuccess {
                        view.showProductName(it.name)
                    }
            }
            .subscribe()
            .let(compositeDisposable::plusAssign)
    }

    /**
     * clear disposes every subscription but leaves the composite usable, so attach can be called
     * again. Disposal also drops the refCount connections, unsubscribing from the view's product
     * code stream.
     */
    override fun detach() {
        compositeDisposable.clear()
    }
}
