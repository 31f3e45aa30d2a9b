/*
 * Drives an order details screen by turning the view's order stream into display values:
 * profit/loss, open, stop-loss and take-profit prices, order type, units, trigger arrows and
 * enabled states. attach builds one shared, retried order stream and subscribes many independent
 * pipelines to it. Each pipeline does its lookups (prices, product financial configuration) off
 * the main thread and hands results to the view on the main-thread scheduler. All subscriptions
 * live in one CompositeDisposable that detach clears, so attach and detach are expected to be
 * called in pairs.
 */
package com.bralatro.account.order.presenters

import com.bralatro.account.order.utils.IStopTriggerIndicatorVisibilityHelper
import com.bralatro.account.order.utils.dontErrorWhenProductNoLongerTradable
import com.bralatro.account.order.view.IOrderView
import com.bralatro.account.order.view.OrderType
import com.bralatro.account.order.view.StopLossPriceToDisplay
import com.bralatro.account.order.view.StopLossType
import com.bralatro.account.order.view.TriggeringSideArrowType
import com.bralatro.details.data.ProductFinancialConfigurationTO
import com.bralatro.mvp.IPresenter
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.product.details.usecase.IProductDetailsProvider
import com.bralatro.product.prices.usecase.IPricesProvider
import com.bralatro.product.prices.usecase.Price
import com.bralatro.product.prices.usecase.PriceToDisplay
import com.bralatro.rx.IMainThreadScheduler
import com.bralatro.rx.retry.IRetryHandlerFactory
import com.bralatro.rx.retry.handle
import com.bralatro.trading.calculators.ProfitLossCalculator
import com.bralatro.trading.data.TriggeringSideType
import com.bralatro.trading.usecase.LimitOrder
import com.bralatro.trading.usecase.MarketOrder
import com.bralatro.trading.usecase.Order
import com.bralatro.trading.usecase.OrderDirection
import com.bralatro.trading.usecase.PendingOrder
import com.bralatro.trading.usecase.StopEntryOrder
import com.bralatro.trading.usecase.StopLossDescriptor
import com.bralatro.types.Optional
import com.bralatro.types.emptyOptional
import com.bralatro.types.toOptional

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class OrderPresenter @Inject constructor(
    private val pricesProvider: IPricesProvider,
    private val productDetailsProvider: IProductDetailsProvider,
    private val profitLossCalculator: ProfitLossCalculator,
    private val mainThreadScheduler: IMainThreadScheduler,
    private val retryHandlerFactory: IRetryHandlerFactory,
    private val stopTriggerIndicatorVisibilityHelper: IStopTriggerIndicatorVisibilityHelper
) : IPresenter<IOrderView> {

    /**
     * Collects every subscription made in attach; clear() disposes them but leaves the container
     * usable, so a later attach can add new ones.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun attach(view: IOrderView) {
        // replay(1).refCount() shares one upstream subscription across all pipelines below and
        // replays the latest order to each one as it subscribes. Upstream errors are resubscribed
        // through the retry handler rather than ending every pipeline.
        val order = view.orderObservable.fetchAndRetry()
            .replay(1)
            .refCount()
            .observeOnComputationThread()

        // Profit/loss applies only to market orders; other order types are dropped here, and
        // switchMap discards the previous order's price and configuration streams when a new order
        // arrives.
        compositeDisposable += order
            .flatMapMaybe { if (it is MarketOrder) Maybe.just(it) else Maybe.empty<MarketOrder>() }
            .switchMap { order ->
                val financialConfiguration =
                    productDetailsProvider.getProductFinancialConfiguration(order.orderDescriptor.productCode)
                        .toObservable()
                // dontErrorWhenProductNoLongerTradable is applied here and in the tradability
                // pipeline, so losing tradability does not go through the error path.
                val price =
                    pricesProvider.getPricesObservable(order.orderDescriptor.productCode)
                        .dontErrorWhenProductNoLongerTradable()

                // combineLatest emits nothing until both the configuration and a first price have
                // arrived, then recalculates on every price tick. The result is wrapped in an
                // Optional because RxJava 2 streams cannot carry null.
                Observables.combineLatest(
                    financialConfiguration,
                    price,
                    { financialConfiguration, price ->
                        profitLossCalculator
                            .calculate(financialConfiguration, order, price)
                            .toOptional()
                    }
                ).retryWhen { retryHandlerFactory.handle(it) }
            }
            .observeOn(mainThreadScheduler.get())
            .subscribe { view.displayProfitLoss(it.value) }

        // A market order shows the price it opened at; a pending order shows its limit price
        // instead.
        compositeDisposable += order
            .switchMapSingle { order ->
                val openPrice = when (order) {
                    is MarketOrder -> order.openPrice
                    is PendingOrder -> order.pendingOrderDescriptor.limitPrice
                }

                // The price is rounded for display using the product's price decimals, which fall
                // back to 2 when the configuration has none.
                getProductPriceNumberOfDecimals(order.orderDescriptor.productCode)
                    .map { numberOfDecimals ->
                        PriceToDisplay(openPrice, numberOfDecimals)
                    }
            }
            .observeOn(mainThreadScheduler.get())
            .subscribe { view.setOpenPrice(it) }

        // When the order has no stop loss, an empty Optional is emitted, so the view gets
        // setOrderStopLoss(null) rather than keeping a stale value from an earlier order.
        compositeDisposable += order
            .switchMapSingle { order ->
                order.stopLoss?.let { stopLoss ->
                    val stopLossType = when (stopLoss) {
                        is StopLossDescriptor.Regular -> StopLossType.REGULAR
                        is StopLossDescriptor.Trailing -> StopLossType.TRAILING
                        is StopLossDescriptor.Guaranteed -> StopLossType.GSLO
                    }

                    // The displayed price depends on the stop-loss kind; for a trailing stop it is
                    // derived from the best price and the distance (see getStopLossPrice).
                    getProductPriceNumberOfDecimals(order.orderDescriptor.productCode)
                        .map { numberOfDecimals ->
                            Optional(
                                StopLossPriceToDisplay(
                                    PriceToDisplay(
                                        getStopLossPrice(order.orderDescriptor.direction, stopLoss),
                                        numberOfDecimals
                                    ),
                                    stopLossType
                                )
                            )
                        }
                } ?: Single.just(emptyOptional<StopLossPriceToDisplay>())
            }
            .observeOn(mainThreadScheduler.get())
            .subscribe { view.setOrderStopLoss(it.value) }

        // Same pattern as the stop loss: a missing take-profit price becomes
        // setOrderTakeProfit(null).
        compositeDisposable += order
            .switchMapSingle { order ->
                order.takeProfitPrice?.let { takeProfit ->
                    getProductPriceNumberOfDecimals(order.orderDescriptor.productCode)
                        .map { numberOfDecimals ->
                            Optional(PriceToDisplay(takeProfit, numberOfDecimals))
                        }
                } ?: Single.just(emptyOptional<PriceToDisplay>())
            }
            .observeOn(mainThreadScheduler.get())
            .subscribe { view.setOrderTakeProfit(it.value) }

        compositeDisposable += order
            .map {
                // The when has one branch per order subtype and no else branch, so adding a new
                // subtype requires a new branch here.
                when (it) {
                    is MarketOrder -> OrderType.MARKET
                    is LimitOrder -> OrderType.LIMIT
                    is StopEntryOrder -> OrderType.STOP_ENTRY
                }
            }
            .filter { it != OrderType.MARKET }
            .observeOn(mainThreadScheduler.get())
            .subscribe { view.setOrderType(it) }

        compositeDisposable += order
            .observeOn(mainThreadScheduler.get())
            .subscribe {
                // A market order shows its order id, while a pending order shows its validity end
                // instead.
                when (it) {
                    is MarketOrder -> view.displayId(it.orderDescriptor.orderId)

                    is PendingOrder -> view.displayValidTill(it.pendingOrderDescriptor.validTill)
                }
            }

        // The quantity's decimal places come from the product configuration's quantityNumberOfDP,
        // converted to Int for the view.
        compositeDisposable += order
            .switchMapSingle { order ->
                getProductFinancialConfiguration(order.orderDescriptor.productCode)
                    .map { productFinancialConfiguration ->
                        Pair(
                            order.orderDescriptor.quantity,
                            productFinancialConfiguration.quantityNumberOfDP.toInt()
                        )
                    }
            }
            .observeOn(mainThreadScheduler.get())
            .subscribe { (orderQuantity, decimalPoints) ->
                view.setUnits(orderQuantity, decimalPoints)
            }

        compositeDisposable += view.cancelClicks
            .switchMapSingle {
                // Reads view.order at click time rather than the shared order stream, so the view
                // must hold a current order before a cancel click. switchMapSingle drops an
                // unfinished lookup if another click arrives.
                getProductFinancialConfiguration(view.order.orderDescriptor.productCode)
            }
            .observeOn(mainThreadScheduler.get())
            .subscribe {
                view.navigateToCancelOrder(it)
            }

        // Only stop-entry orders get an entry trigger arrow; a null arrow means the helper hid the
        // indicator or the side is NONE, and the trigger is then hidden.
        compositeDisposable += order
            .flatMapMaybe { if (it is StopEntryOrder) Maybe.just(it) else Maybe.empty<StopEntryOrder>() }
            .observeOnComputationThread()
            .map {
                it.triggeringSide.toTriggeringArrow(it.orderDescriptor.direction).toOptional()
            }
            .observeOn(mainThreadScheduler.get())
            .subscribe {
                val stopEntryTriggerArrow = it.value

                if (stopEntryTriggerArrow != null) {
                    view.setOrderStopEntryTriggerArrow(stopEntryTriggerArrow)
                } else {
                    view.hideStopEntryTrigger()
                }
            }

        // Runs for every order type; the arrow is null when there is no stop loss, its triggering
        // side is NONE, or the helper says not to show it.
        compositeDisposable += order
            .observeOnComputationThread()
            .map { order ->
                order
                    .stopLoss
                    ?.triggeringSide
                    ?.toTriggeringArrow(order.orderDescriptor.direction)
                    .toOptional()
            }
            .observeOn(mainThreadScheduler.get())
            .subscribe {
                val stopLossTriggerArrow = it.value

                if (stopLossTriggerArrow != null) {
                    view.setOrderStopLossTriggerArrow(stopLossTriggerArrow)
                } else {
                    view.hideStopLossTrigger()
                }
            }

        // For pending orders only: the boundary indicator is visible exactly when a boundary price
        // is set.
        compositeDisposable += order
            .flatMapMaybe { if (it is PendingOrder) Maybe.just(it) else Maybe.empty<PendingOrder>() }
            .observeOnComputationThread()
            .map { it.pendingOrderDescriptor.boundaryPrice != null }
            .observeOn(mainThreadScheduler.get())
            .subscribe {
                view.setBoundaryIndicatorVisibility(it)
            }

        compositeDisposable += order
            .switchMap { order ->
                val isMarketOrder = order is MarketOrder

                // switchMap replaces the price subscription whenever the order changes, so
                // tradability always follows the current product.
                pricesProvider
                    .getPricesObservable(order.orderDescriptor.productCode)
                    .dontErrorWhenProductNoLongerTradable()
                    .map { it is Price.Available.Tradable }
                    .map { isMarketOrder to it }
            }
            .observeOn(mainThreadScheduler.get())
            .subscribe { (isMarketOrder, isTradable) ->
                view.setIsModifyEnabled(isTradable)
                // Example: a limit order on an untradable product gives modify disabled but
                // actions enabled (false || true); a market order on the same product disables
                // both.
                view.setAreOrderActionsEnabled(isTradable || !isMarketOrder)
            }
    }

    override fun detach() {
        // clear() keeps the CompositeDisposable reusable for a later attach.
        compositeDisposable.clear()
    }

    /**
     * Returns null unless the helper allows the indicator for this side and direction. Otherwise
     * BID maps to the SELL arrow, ASK to BUY, MID to MID, and NONE to null.
     */
    private fun TriggeringSideType.toTriggeringArrow(
        orderDirection: OrderDirection
    ) = if (stopTriggerIndicatorVisibilityHelper.shouldDisplayIndicator(
            this,
            orderDirection
        )
    ) {
        when (this) {
            TriggeringSideType.NONE -> null
            TriggeringSideType.BID -> TriggeringSideArrowType.SELL
            TriggeringSideType.MID -> TriggeringSideArrowType.MID
            TriggeringSideType.ASK -> TriggeringSideArrowType.BUY
        }
    } else null

    /**
     * Resubscribes the source whenever the retry handler's signal allows it, so transient failures
     * do not end the stream.
     */
    private fun <T> Observable<T>.fetchAndRetry() =
        retryWhen { retryHandlerFactory.handle(it) }

    private fun <T> Observable<T>.observeOnComputationThread() = observeOn(Schedulers.computation())

    /**
     * Regular and guaranteed stops show their own price. A trailing stop is computed from its best
     * price: for BUY, best 1.2000 with distance 0.0050 gives 1.1950; for SELL it gives 1.2050.
     */
    private fun getStopLossPrice(direction: OrderDirection, stopLoss: StopLossDescriptor) =
        when (stopLoss) {
            is StopLossDescriptor.Regular -> stopLoss.price
            is StopLossDescriptor.Trailing -> {
                stopLoss.price?.let { bestPrice ->
                    bestPrice + when (direction) {
                        OrderDirection.BUY -> -stopLoss.distance
                        OrderDirection.SELL -> stopLoss.distance
                    }
                } ?: error("$stopLoss should have best price")
            }
            is StopLossDescriptor.Guaranteed -> stopLoss.price
        }

    /**
     * Each call starts a fresh configuration lookup with its own retry; results are not cached
     * between pipelines.
     */
    private fun getProductFinancialConfiguration(productCode: ProductCodeTO): Single<ProductFinancialConfigurationTO> =
        productDetailsProvider
            .getProductFinancialConfiguration(productCode)
            .retryWhen { retryHandlerFactory.handle(it) }

    /**
     * Products whose configuration has no price decimals are shown with 2 decimals.
     */
    private fun getProductPriceNumberOfDecimals(productCode: ProductCodeTO): Single<Int> =
        getProductFinancialConfiguration(productCode)
            .map { it.priceNumberOfDecimals ?: 2 }
}
