/*
 * Drives the action controls of one position screen from the view's position stream and its click
 * streams. attach wires five RxJava subscriptions into one CompositeDisposable. Three of them work
 * out button state (buy/sell split, roll-over availability, tradability) on the computation
 * scheduler and push it to the view on the main thread. The other two turn close and roll-over
 * clicks into product-detail lookups, then navigate. detach clears all of them, and the view gets
 * no further updates until attach runs again.
 */
package com.bralatro.account.positions.presenter

import com.bralatro.account.order.utils.dontErrorWhenProductNoLongerTradable
import com.bralatro.account.positions.view.ClosePositionType
import com.bralatro.account.positions.view.IPositionActionsView
import com.bralatro.account.positions.view.OrderProductDetails
import com.bralatro.account.positions.view.RollOverPositionType
import com.bralatro.account.positions.view.createOrderProductDetailsSingle
import com.bralatro.details.data.TradabilityStateType
import com.bralatro.mvp.IPresenter
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.product.details.usecase.ForwardsConfigurationResult
import com.bralatro.product.details.usecase.IProductDetailsProvider
import com.bralatro.product.prices.usecase.IPricesProvider
import com.bralatro.product.prices.usecase.Price
import com.bralatro.rx.IMainThreadScheduler
import com.bralatro.rx.retry.IRetryHandlerFactory
import com.bralatro.rx.retry.handle
import com.bralatro.trading.usecase.OrderDirection
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class PositionActionsPresenter @Inject constructor(
        val productDetailsProvider: IProductDetailsProvider,
        val pricesProvider: IPricesProvider,
        val mainThreadScheduler: IMainThreadScheduler,
        val retryHandlerFactory: IRetryHandlerFactory
) : IPresenter<IPositionActionsView> {
    /**
     * Holds every subscription made in attach, so detach can end them all in one call.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * view outputs:
     *      positionObservable: getting position details
     *      closePositionClicks: navigate to pre-fill order tickets for closing
     *      rollOverPositionClicks: navigate to pre-fill order tickets for rolling
     *
     * view inputs:
     *      setIsActionEnabled: ability to interact with view, enabled while the product's price is tradable.
     *      setHasBuySell: show/hide button as appropriate, depending on the position having both buy and sell orders
     *      setCanRollOver: show/hide button as appropriate, depending on the next expiry product being manually rollable
     */
    override fun attach(view: IPositionActionsView) {
        // Split is offered only when the position has at least one BUY and at least one SELL
        // order. For example, orders BUY, BUY, SELL give true, BUY only gives false, and no orders
        // give false.
        compositeDisposable += view
                .positionObservable
                .observeOn(Schedulers.computation())
                .map { position ->
                    val hasBuys = position.orders.any { it.orderDescriptor.direction == OrderDirection.BUY }
                    val hasSells = position.orders.any { it.orderDescriptor.direction == OrderDirection.SELL }
                    (hasBuys && hasSells)
                }
                .observeOn(mainThreadScheduler.get())
                .subscribe { canSplit -> view.setHasBuySell(canSplit) }

        // Roll-over shows only when the forwards configuration marks the next expiry
        // TRADABLE_MANUAL_ROLL; a non-Forwards result, or a null config or state, compares as
        // false. distinctUntilChanged skips refetching for a new position with the same product
        // code, and switchMapSingle drops a pending fetch when the code changes.
        compositeDisposable += view
                .positionObservable
                .observeOn(Schedulers.computation())
                .map { it.productCode }
                .distinctUntilChanged()
                .switchMapSingle { productCode ->
                    productDetailsProvider.getProductForwardsConfigurationSingle(productCode)
                            .map { result ->
                                (result as? ForwardsConfigurationResult.Forwards)
                                        ?.config
                                        ?.nextExpiryProductTradabilityState == TradabilityStateType.TRADABLE_MANUAL_ROLL
                            }
                            .retryWhen {
                                // Lookup failures go to the retry handler instead of reaching the
                                // outer stream directly; whether it resubscribes depends on that
                                // handler.
                                retryHandlerFactory.handle(it)
                            }
                }
                .observeOn(mainThreadScheduler.get())
                .subscribe { canRollOver -> view.setCanRollOver(canRollOver) }

        // Actions are enabled only while the latest price is Price.Available.Tradable. Each new
        // position switches to its product's price stream and drops the old one. Without
        // distinctUntilChanged here, even an unchanged product code restarts the price stream.
        compositeDisposable += view
                .positionObservable
                .observeOn(Schedulers.computation())
                .switchMap { position ->
                    val productC = position.productCode
                    // Any price state other than Price.Available.Tradable maps to false, including
                    // other Available subtypes.
                    pricesProvider
                            .getPricesObservable(productC)
                            .dontErrorWhenProductNoLongerTradable()
                            .map { it is Price.Available.Tradable }
                }
                .observeOn(mainThreadScheduler.get())
                .subscribe { isTradable -> view.setIsActionEnabled(isTradable) }

        // A close click loads order details for the current product and pairs them with the click
        // type. A second click while the lookup is pending replaces the first, so only the latest
        // click navigates. Orders are read from view.position again when the details arrive.
        compositeDisposable += view
                .closePositionClicks
                .switchMapSingle { closePositionType ->
                    productDetailsProvider.createOrderProductDetailsSingle(view.position.productCode)
                            .map { closePositionType to it }
                            .retryWhen { retryHandlerFactory.handle(it) }
                }
                .observeOn(mainThreadScheduler.get())
                .subscribe { (closePositionType, orderProductDetails) ->

                    val ordersToClose = when (closePositionType) {
                        // ALL passes every order, while BUY or SELL keeps only that direction; for
                        // example, with orders BUY, SELL, BUY, closing BUY passes two orders.
                        ClosePositionType.ALL -> view.position.orders
                        ClosePositionType.BUY -> view.position.orders.filter { it.orderDescriptor.direction == OrderDirection.BUY }
                        ClosePositionType.SELL -> view.position.orders.filter { it.orderDescriptor.direction == OrderDirection.SELL }
                    }
                    view.navigateToClosePosition(orderProductDetails, ordersToClose)
                }


        // Roll-over needs details for both the current product and its next-expiry product. They
        // load one after the other because the next code comes from the first result's forwards
        // config, and each lookup retries on its own.
        compositeDisposable += view
                .rollOverPositionClicks
                .switchMapSingle { rollOverPositionType ->
                    productDetailsProvider.createOrderProductDetailsSingle(view.position.productCode)
                            .retryWhen { retryHandlerFactory.handle(it) }
                            .flatMap { orderProductDetails ->
                                val nextExpiryProductCode = orderProductDetails.forwardsConfig?.nextExpiryProductCode

                                if (nextExpiryProductCode != null) {
                                    // The Triple carries both details and the click type, so
                                    // subscribe can pick the orders without keeping any state in
                                    // the presenter.
                                    productDetailsProvider.createOrderProductDetailsSingle(nextExpiryProductCode)
                                            .retryWhen { retryHandlerFactory.handle(it) }
                                            .map { nextExpiryOrderProductDetails ->
                                                Triple(orderProductDetails, nextExpiryOrderProductDetails, rollOverPositionType)
                                            }
                                } else {
                                    // Without a next-expiry code, this emits nothing, so no
                                    // navigation happens and later clicks are still handled.
                                    Single.never()
                                }
                            }
                }
                .observeOn(mainThreadScheduler.get())
                .subscribe { (productDetails, nextExpiryProductDetails, rollOverPositionType) ->

                    val ordersToClose = when (rollOverPositionType) {
                        // Same selection as for closing, read from the view's position when the
                        // details arrive.
                        RollOverPositionType.ALL -> view.position.orders
                        RollOverPositionType.BUY -> view.position.orders.filter { it.orderDescriptor.direction == OrderDirection.BUY }
                        RollOverPositionType.SELL -> view.position.orders.filter { it.orderDescriptor.direction == OrderDirection.SELL }
                    }
                    view.navigateToRollOverPosition(productDetails, nextExpiryProductDetails, ordersToClose)
                }
    }

    /**
     * Resolves price decimal places from the financial configuration, falling back to 2 when it
     * reports none.
     */
    private fun getProductPriceNumberOfDecimals(productCode: ProductCodeTO): Single<Int> {
        return productDetailsProvider
                .getProductFinancialConfiguration(productCode)
                .map { it.priceNumberOfDecimals ?: 2 }
    }

    override fun detach() {
        // clear disposes every subscription but leaves the container usable, so a later attach can
        // add new ones.
        compositeDisposable.clear()
    }
}
