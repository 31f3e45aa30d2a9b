/*
 * Rewrites the order list so that each market order with a trailing stop loss carries the best
 * price seen for its product. Orders from the upstream provider are split into market and
 * non-market orders. For each product that has a trailing stop, a price stream is folded into
 * running highs and lows, and the latest of these are applied to every trailing order on that
 * product. Each new upstream list cancels the earlier price subscriptions, and the result is
 * shared and replays the latest list to new subscribers.
 */
package com.bralatro.trading.usecase

import com.bralatro.account.injection.AccountScope
import com.bralatro.fault.FaultError
import com.bralatro.fault.FaultType
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.product.prices.usecase.IPricesProvider
import com.bralatro.product.prices.usecase.Price
import com.bralatro.product.prices.usecase.PriceData
import com.bralatro.rx.combineLatest
import com.bralatro.trading.data.TriggeringSideType
import com.bralatro.types.Optional
import com.bralatro.types.emptyOptional
import com.bralatro.types.toOptional

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

import java.math.BigDecimal

import javax.inject.Inject

/**
 * Updates the [StopLossDescriptor.Trailing.bestPrice] field in each of the trailing [MarketOrder]s.
 */
@AccountScope
class TrailingUpdatedOrdersProvider @Inject constructor(
    ordersProvider: OrdersProvider,
    private val pricesProvider: IPricesProvider
) : IOrdersProvider {

    /**
     * Running maxima (best...) and minima (lowest...) of buy, sell and mid prices for one product
     * since subscription; null means no value for that side has been seen yet.
     */
    private data class BestPrices(val bestBuyPrice: BigDecimal?, val bestSellPrice: BigDecimal?, val bestMidPrice: BigDecimal?,
                                  val lowestBuyPrice: BigDecimal?, val lowestSellPrice: BigDecimal?, val lowestMidPrice: BigDecimal?)

    /**
     * switchMap drops the previous list's price streams whenever the upstream emits, so the
     * running bests start again from nulls, while the bestPrice already stored in each stop is
     * kept by the merge in updateTrailingWithBestPrice.
     */
    override val orderObservable: Observable<List<Order>> =
        ordersProvider.orderObservable.switchMap { orders ->
            val marketOrders = orders.filterIsInstance<MarketOrder>()
            /**
             * Non-market orders pass through untouched and are placed after the market orders, so
             * the original interleaving of order types is not kept.
             */
            val nonMarketOrders = orders.filterNot { it is MarketOrder }
            followBestPriceForTrailing(marketOrders).map { it + nonMarketOrders }
        }.replay(1).refCount()

    /**
     * Emits the market orders, with their trailing best prices updated, each time the combined
     * bests of the tracked products emit.
     */
    private fun followBestPriceForTrailing(marketOrders: List<MarketOrder>): Observable<List<MarketOrder>> {
        // Only products of trailing orders are tracked, and distinct makes orders that share a
        // product share one price stream.
        val productCodes = marketOrders
            .filter { it.stopLoss is StopLossDescriptor.Trailing }
            .map { it.orderDescriptor.productCode }
            .distinct()
        // With no trailing orders, the list is emitted once unchanged and no prices are
        // subscribed.
        if (productCodes.isNotEmpty()) {
            val observables = productCodes
                .map { productCode ->
                    getBestPricesObservable(productCode).map { productCode to it }
                }
            // The pairs become a map keyed by product code. An order whose product is missing from
            // the map is returned as it is.
            return combineLatest(observables).map { productCodeToBestPricePairs ->
                val productCodeToBestPrices: Map<ProductCodeTO, BestPrices> = productCodeToBestPricePairs.toMap()
                marketOrders.map {
                    if (it.stopLoss is StopLossDescriptor.Trailing) {
                        val bestPricesForOrder = productCodeToBestPrices[it.orderDescriptor.productCode]
                        if (bestPricesForOrder != null) {
                            updateTrailingWithBestPrice(it, bestPricesForOrder)
                        } else {
                            it
                        }
                    } else {
                        it
                    }
                }
            }
        } else {
            return Observable.just(marketOrders)
        }
    }

    /**
     * Turns the product's price stream into running bests. Prices other than Price.Available
     * become an empty Optional rather than being filtered out, so they still reach scan.
     */
    private fun getBestPricesObservable(productCode: ProductCodeTO): Observable<BestPrices> {
        val pricesObservable = pricesProvider.getPricesObservable(productCode).map { price ->
            (price as? Price.Available)?.priceData.toOptional()
        }
        // Keeps running maxima and minima per side since subscription. For example, buy prices
        // 10, 12, 11 yield maxima 10, 12, 12 and minima 10, 10, 10. Empty or unavailable prices
        // leave the previous bests unchanged.
        return pricesObservable
            .ignoreNoLongerTradable()
            .scan(
                BestPrices(
                    bestBuyPrice = null,
                    bestSellPrice = null,
                    bestMidPrice = null,
                    lowestBuyPrice = null,
                    lowestSellPrice = null,
                    lowestMidPrice = null
                )
            ) { oldBestPrices, newPrice ->
                BestPrices(
                    bestBuyPrice = maxOfNullable(oldBestPrices.bestBuyPrice, newPrice.value?.bestBuyPrice),

                    bestSellPrice = maxOfNullable(oldBestPrices.bestSellPrice, newPrice.value?.bestSellPrice),

                    bestMidPrice = maxOfNullable(
                        oldBestPrices.bestMidPrice,
                        newPrice.value?.bestPrice?.midPrice
                    ),

                    lowestBuyPrice = minOfNullable(oldBestPrices.lowestBuyPrice, newPrice.value?.bestBuyPrice),

                    lowestSellPrice = minOfNullable(oldBestPrices.lowestSellPrice, newPrice.value?.bestSellPrice),

                    lowestMidPrice = minOfNullable(
                        oldBestPrices.lowestMidPrice,
                        newPrice.value?.bestPrice?.midPrice
                    )
                )
            }
            .skip(1) // Skip the initial seed value of all nulls emitted by scan
    }

    /**
     * Picks the tracked price that matches the stop's triggering side and the order direction,
     * then merges it into the stop's stored bestPrice. Orders without a trailing stop come back
     * unchanged.
     */
    private fun updateTrailingWithBestPrice(marketOrder: MarketOrder, bestMarketPrices: BestPrices): MarketOrder {
        val stopLossDescriptor = marketOrder.stopLoss
        if (stopLossDescriptor is StopLossDescriptor.Trailing) {
            val triggeringSide = stopLossDescriptor.triggeringSide
            // A BUY follows the highest price seen and a SELL the lowest.
            val isBuy = marketOrder.orderDescriptor.direction == OrderDirection.BUY
            // For example, a SELL with side BID uses lowestSellPrice. With NONE, a BUY uses
            // bestSellPrice and a SELL uses lowestBuyPrice, so the opposite side of the book is
            // followed.
            val bestPrice = when (triggeringSide) {
                TriggeringSideType.NONE -> when (marketOrder.orderDescriptor.direction) {
                    OrderDirection.BUY -> bestMarketPrices.bestSellPrice
                    OrderDirection.SELL -> bestMarketPrices.lowestBuyPrice
                }
                TriggeringSideType.ASK -> if (isBuy) bestMarketPrices.bestBuyPrice else bestMarketPrices.lowestBuyPrice
                TriggeringSideType.BID -> if (isBuy) bestMarketPrices.bestSellPrice else bestMarketPrices.lowestSellPrice
                TriggeringSideType.MID -> if (isBuy) bestMarketPrices.bestMidPrice else bestMarketPrices.lowestMidPrice
            }
            // The merge keeps the stored value moving one way only: a BUY stored at 12 with a new
            // best of 11 stays at 12, and a SELL stored at 9 with a new lowest of 10 stays at 9. A
            // null tracked price keeps the stored value.
            val updatedBestPrice = when (marketOrder.orderDescriptor.direction) {
                OrderDirection.BUY -> maxOfNullable(stopLossDescriptor.bestPrice, bestPrice)
                OrderDirection.SELL -> minOfNullable(stopLossDescriptor.bestPrice, bestPrice)
            }
            val updatedStopLossDescriptor = stopLossDescriptor.copy(bestPrice = updatedBestPrice)
            return marketOrder.copy(stopLoss = updatedStopLossDescriptor)
        } else {
            return marketOrder
        }
    }

    /**
     * Null counts as absent: (null, 5) gives 5, (5, null) gives 5, and two nulls give null.
     */
    private fun <T : Comparable<T>> maxOfNullable(a: T?, b: T?): T? {
        return when {
            a == null -> b
            b != null -> maxOf(a, b)
            else -> a
        }
    }

    /**
     * Same null handling as maxOfNullable, but keeps the smaller value, so (7, 4) gives 4.
     */
    private fun <T : Comparable<T>> minOfNullable(a: T?, b: T?): T? {
        return when {
            a == null -> b
            b != null -> minOf(a, b)
            else -> a
        }
    }

    /**
     * Only a FaultError of type NO_LONGER_TRADEABLE is absorbed. The stream emits one empty
     * Optional and completes, so scan repeats the unchanged bests once more. Any other error still
     * reaches subscribers of orderObservable.
     */
    private fun Observable<Optional<PriceData>>.ignoreNoLongerTradable(): Observable<Optional<PriceData>> {
        return this.onErrorResumeNext(Function<Throwable, ObservableSource<out Optional<PriceData>>> { throwable ->
            if ((throwable as? FaultError)?.type == FaultType.NO_LONGER_TRADEABLE) {
                Observable.just(emptyOptional<PriceData>())
            } else {
                Observable.error(throwable)
            }
        })
    }
}
