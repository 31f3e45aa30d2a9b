/*
 * Turns each list of raw orders from the orders API into UI-ready order models and shares the
 * result as one cached stream. Each emitted list is mapped on the computation scheduler. MARKET
 * entries become MarketOrder, and LIMIT and STOP_ENTRY entries become pending orders. All three
 * get a common descriptor, an optional stop-loss descriptor and the take-profit price. Data that
 * breaks a rule throws OrderDataError inside the map, which RxJava delivers to subscribers as an
 * error that ends the stream.
 */
package com.bralatro.trading.usecase

import com.bralatro.account.injection.AccountScope
import com.bralatro.product.data.DirectionType
import com.bralatro.trading.api.IOrdersApi
import com.bralatro.trading.data.OrderTO
import com.bralatro.trading.data.OrderType
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Wraps `IOrdersApi` class by returning orders which are already prepared for use
 * at the UI layer. E.g. we convert [DirectionType]s to more convenient
 * internal models [OrderDirection]s.
 */
@AccountScope
class OrdersProvider @Inject constructor(
    ordersApi: IOrdersApi
) : IOrdersProvider {

    /**
     * The upstream is subscribed on io and mapped on computation. replay(1) gives each new
     * subscriber the latest list, and refCount keeps one upstream subscription alive until
     * ORDER_SUBSCRIPTION_TIMEOUT_MS after the last subscriber leaves.
     */
    override val orderObservable: Observable<List<Order>> =
        ordersApi
            .ordersObservable
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { activeOrders ->
                activeOrders.orders
                    .map { order ->
                        when (order.orderType) {
                            // A market order needs both an open price and an opening trade
                            // instrument price. If either is null, the exception fails the whole
                            // list, not just this order.
                            OrderType.MARKET ->
                                MarketOrder(
                                    createOrderDescriptor(order),
                                    createStopLossDescriptor(order),
                                    order.takeProfitPrice,
                                    order.orderTime,
                                    order.openPrice ?: throw OrderDataError("Market orders should have open price"),
                                    order.openingTradeInstrumentPrice
                                        ?: throw OrderDataError("Market orders should have opening trade instrument price")
                                )
                            // Limit orders carry a PendingOrderDescriptor, which requires a limit
                            // price.
                            OrderType.LIMIT ->
                                LimitOrder(
                                    createOrderDescriptor(order),
                                    createStopLossDescriptor(order),
                                    order.takeProfitPrice,
                                    createPendingOrderDescriptor(order)
                                )
                            // A stop entry is a pending order that also requires a stop entry
                            // triggering side.
                            OrderType.STOP_ENTRY ->
                                StopEntryOrder(
                                    createOrderDescriptor(order),
                                    createStopLossDescriptor(order),
                                    order.takeProfitPrice,
                                    createPendingOrderDescriptor(order),
                                    order.stopEntryTriggeringSide
                                        ?: throw OrderDataError("Stop entry should have triggering side")
                                )
                            // These types are rejected rather than skipped, so one such order in
                            // the list ends the stream with an error.
                            OrderType.STOP_LOSS,
                            OrderType.TAKE_PROFIT ->
                                throw OrderDataError("${order.orderType} is not supported")
                        }
                    }
            }
            .replay(1)
            .refCount(Companion.ORDER_SUBSCRIPTION_TIMEOUT_MS, TimeUnit.MILLISECONDS)

    /**
     * Create [OrderDescriptor] from the raw data [OrderTO]
     */
    private fun createOrderDescriptor(order: OrderTO) =
        OrderDescriptor(
            order.orderId,
            order.productCode,
            convertOrderDirection(order.direction),
            order.quantity,
            order.designator,
            order.financingRatio,
            order.state,
            order.mandatoryStopLoss,
            order.marginFxRateBid,
            order.marginFxRateAsk,
            order.openTradeAmountInReportingCcy,
            order.openTradeAmount,
            order.expiryType,
            order.isForwardExpiry,
            order.awaitingSalesTraderAction,
            order.activationQuantity
        )

    /**
     * Convert the [DirectionType] of the raw data to the
     * convenient [OrderDirection] for usage at UI-layer
     */
    private fun convertOrderDirection(directionType: DirectionType): OrderDirection =

        when (directionType) {
            // BUY and SELL map one-to-one.
            DirectionType.BUY -> OrderDirection.BUY
            DirectionType.SELL -> OrderDirection.SELL
            // NONE has no order equivalent and fails the mapping.
            DirectionType.NONE -> throw OrderDataError("Order direction type is NONE")
        }


    /**
     * Create [PendingOrderDescriptor] from the raw data [OrderTO]
     */
    private fun createPendingOrderDescriptor(order: OrderTO) =
        PendingOrderDescriptor(
            order.limitPrice
                ?: throw OrderDataError("Pending order must have a limit price"),
            order.validTill ?: GTC_INSTANT,
            order.boundaryPrice
        )

    /**
     * Create [StopLossDescriptor] from the raw data [OrderTO]
     */
    private fun createStopLossDescriptor(order: OrderTO): StopLossDescriptor? {
        // Without a triggering side no stop-loss is built, even if stop-loss prices are present.
        val stopLossTriggeringSide =
            order.stopLossTriggeringSide ?: return null
        val regularStopLossPrice = order.stopLossPrice
        val trailingDistance = order.stopLossTrailingDistance
        val guaranteedStopLossPrice = order.guaranteedStopLossPrice

        // The branches are checked in order, so trailing wins over guaranteed and guaranteed wins
        // over regular. For example, a trailing distance of 5 with a guaranteed price of 90 yields
        // Trailing.
        return when {
            trailingDistance != null -> {
                // The best price may stay null here; for pending orders, PendingOrdersProvider
                // later fills it with the limit price.
                val bestPrice = order.stopLossTrailingBestPrice
                val distance = order.stopLossTrailingDistance
                    ?: throw OrderDataError("Trailing should have a distance")
                // A trailing stop-loss without a best price time is invalid.
                val bestPriceTime = order.stopLossTrailingBestPriceTime
                    ?: throw OrderDataError("Trailing should have a best price time")
                StopLossDescriptor.Trailing(stopLossTriggeringSide, bestPrice, distance, bestPriceTime)
            }
            guaranteedStopLossPrice != null -> {
                val gsloPremiumPerUnit = order.gsloPremiumPerUnit
                // A missing FX revaluation rate defaults to BigDecimal.ONE, while the other
                // premium fields pass through even when null.
                val gsloPremiumFxRevalRate = order.gsloPremiumFxRevalRate ?: BigDecimal.ONE
                val gsloPremiumRefundPercentage = order.gsloPremiumRefundPercentage
                val gsloPremiumAppToUnits = order.gsloPremiumAppToUnits

                StopLossDescriptor.Guaranteed(
                    guaranteedStopLossPrice,
                    stopLossTriggeringSide,
                    gsloPremiumPerUnit,
                    gsloPremiumFxRevalRate,
                    gsloPremiumRefundPercentage,
                    gsloPremiumAppToUnits
                )
            }
            // A regular stop-loss is used only when neither trailing nor guaranteed data is
            // present.
            regularStopLossPrice != null ->
                StopLossDescriptor.Regular(regularStopLossPrice, stopLossTriggeringSide)
            else -> null
        }
    }

    /**
     * Marks order data that breaks these rules; it surfaces to subscribers through onError.
     */
    private class OrderDataError(message: String) : Exception(message)

    companion object {
        /**
         * Grace period in milliseconds before refCount disconnects from the upstream, so quick
         * resubscribes reuse the same subscription.
         */
        private const val ORDER_SUBSCRIPTION_TIMEOUT_MS = 100L
    }
}
