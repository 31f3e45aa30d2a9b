/*
 * Feeds a position summary view from the view's stream of positions. Each distinct position is
 * shared through a one-item replay and fanned out into separate Rx chains for open price,
 * profit/loss, net direction and unit count. Work runs on the computation scheduler, and
 * configuration and price lookups are retried through the retry handler factory. Every result
 * reaches the view on the main-thread scheduler. attach registers all chains in one
 * CompositeDisposable and detach clears it, so output only flows between those two calls.
 */
package com.bralatro.account.positions.presenter

import com.bralatro.account.order.utils.dontErrorWhenProductNoLongerTradable
import com.bralatro.account.positions.view.IPositionSummaryView
import com.bralatro.common.sum
import com.bralatro.common.sumBy
import com.bralatro.common.weightedAverage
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
import com.bralatro.trading.usecase.OrderDirection
import com.bralatro.types.Optional
import com.bralatro.types.toOptional
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import javax.inject.Inject

class PositionSummaryPresenter @Inject constructor(
    private val priceProvider: IPricesProvider,
    private val productDetailsProvider: IProductDetailsProvider,
    private val profitLossCalculator: ProfitLossCalculator,
    private val mainThreadScheduler: IMainThreadScheduler,
    private val retryHandlerFactory: IRetryHandlerFactory
) : IPresenter<IPositionSummaryView> {

    /**
     * Holds every subscription made in attach. Because detach calls clear rather than dispose, the
     * container stays usable and attach can subscribe again later.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun attach(view: IPositionSummaryView) {
        // replay(1).refCount() lets all chains share one upstream subscription and gives each
        // later subscriber the latest position. distinctUntilChanged stops an equal, repeated
        // position from recomputing anything.
        val positionReplay = view.positionObservable
            .distinctUntilChanged()
            .replay(1)
            .refCount()

        // positions holding both buy and sell orders have no single open price
        compositeDisposable += positionReplay
            .observeOn(Schedulers.computation())
            .filter { position ->
                position.orders.any { it.orderDescriptor.direction == OrderDirection.BUY } &&
                        position.orders.any { it.orderDescriptor.direction == OrderDirection.SELL }
            }
            .observeOn(mainThreadScheduler.get())
            .subscribe {
                view.setNoOpenPrice()
            }

        // This is the complement of the filter above, so one-sided positions (or ones with no
        // orders) get a quantity-weighted open price. For example, buys of 2 at 10 and 1 at 13
        // give (20 + 13) / 3 = 11. switchMapSingle drops a pending decimals lookup when a newer
        // position arrives.
        compositeDisposable += positionReplay
            .observeOn(Schedulers.computation())
            .filter { position ->
                !(
                        position.orders.any { it.orderDescriptor.direction == OrderDirection.BUY } &&
                                position.orders.any { it.orderDescriptor.direction == OrderDirection.SELL }
                        )
            }
            .switchMapSingle { position ->
                val openPrice = position.orders.weightedAverage(
                    valueProvider = { it.openPrice },
                    weightProvider = { it.orderDescriptor.quantity }
                )

                // A failed decimals lookup is retried instead of ending this chain, which would
                // stop all later open-price updates.
                getProductPriceNumberOfDecimals(position.productCode)
                    .map { PriceToDisplay(openPrice, it) }
                    .retryWhen { errors ->
                        retryHandlerFactory.handle(errors)
                    }
            }
            .observeOn(mainThreadScheduler.get())
            .subscribe { priceToDisplay ->
                view.setOpenPrice(priceToDisplay)
            }

        compositeDisposable += positionReplay
            .observeOn(Schedulers.computation())
            .switchMap { position ->
                val productConfigObservable = productDetailsProvider.getProductFinancialConfiguration(position.productCode).toObservable()
                val pricesObservable = priceProvider.getPricesObservable(position.productCode).dontErrorWhenProductNoLongerTradable()

                // The result is recomputed whenever either the configuration or a new price emits.
                // If the calculator returns null for any order, an empty Optional is emitted
                // instead of a partial sum. switchMap drops the previous position's price stream,
                // so prices from an older position never mix with the current orders.
                Observable.combineLatest(
                    productConfigObservable, pricesObservable,
                    BiFunction<ProductFinancialConfigurationTO, Price, Optional<BigDecimal>> { productFinancialConfiguration, price ->
                        position.orders
                            .mapNotNull { profitLossCalculator.calculate(productFinancialConfiguration, it, price) }
                            .takeIf { it.size == position.orders.size } // we only display p/l if we have all orders priced
                            ?.sum()
                            .toOptional()
                    }
                )
                    .retryWhen { errors ->
                        retryHandlerFactory.handle(errors)
                    }
            }
            .observeOn(mainThreadScheduler.get())
            .subscribe { pl ->
                view.displayProfitLoss(pl.value)
            }

        // Net units count buys as positive and sells as negative, so buying 5 and selling 2 gives
        // 3. The product code is kept alongside the total for the configuration lookup. The result
        // is shared so both consumers below reuse a single calculation.
        val buyUnitsObservable = positionReplay
            .observeOn(Schedulers.computation())
            .map { position ->
                position.productCode to position.orders.sumBy {
                    when (it.orderDescriptor.direction) {
                        OrderDirection.BUY -> it.orderDescriptor.quantity
                        OrderDirection.SELL -> it.orderDescriptor.quantity.negate()
                    }
                }
            }
            .replay(1)
            .refCount()

        compositeDisposable += buyUnitsObservable
            .observeOn(mainThreadScheduler.get())
            .subscribe { (_, units) ->
                view.displayDirection(
                    when {
                        // A positive net is shown as BUY and a negative net as SELL. Zero, from
                        // balanced orders or no orders, shows no direction.
                        units > BigDecimal.ZERO -> OrderDirection.BUY
                        units < BigDecimal.ZERO -> OrderDirection.SELL
                        else -> null
                    }
                )
            }

        // Only the magnitude is shown, because direction is displayed separately. For example, a
        // net of -3 is shown as 3 with the product's quantity decimals. The configuration is
        // fetched again on every emission, and switchMapSingle discards stale lookups.
        compositeDisposable += buyUnitsObservable
            .switchMapSingle { (productCode, units) ->
                productDetailsProvider.getProductFinancialConfiguration(productCode)
                    .map { units.abs() to it.quantityNumberOfDP.toInt() }
                    .retryWhen { errors ->
                        retryHandlerFactory.handle(errors)
                    }
            }
            .observeOn(mainThreadScheduler.get())
            .subscribe { (units, quantityNumberOfDecimals) ->
                view.setUnits(units, quantityNumberOfDecimals)
            }
    }

    override fun detach() {
        // Cancels every chain started in attach, so no view method is called after this.
        compositeDisposable.clear()
    }

    /**
     * Falls back to 2 decimals when the configuration gives no price precision.
     */
    private fun getProductPriceNumberOfDecimals(productCode: ProductCodeTO): Single<Int> {
        return productDetailsProvider
            .getProductFinancialConfiguration(productCode)
            .map { it.priceNumberOfDecimals ?: 2 }
    }
}
