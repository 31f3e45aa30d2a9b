package com.bralatro.trading.usecase

import com.bralatro.account.injection.AccountScope
import io.reactivex.Observable
import javax.inject.Inject

/**
 * This class is aimed to provide an event-oriented pending orders
 * based on [IOrdersProvider] interface.
 */
@AccountScope
class PendingOrdersProvider @Inject constructor(
    ordersProvider: IOrdersProvider
) {
    /**
     * Market orders are dropped. Plain refCount disconnects as soon as the last subscriber leaves,
     * while the upstream provider keeps its own grace period.
     */
    val pendingOrdersObservable: Observable<List<PendingOrder>> =
        ordersProvider
            .orderObservable
            .map { orders ->
                orders
                    .filterIsInstance<PendingOrder>()
                    .map { pendingOrder -> pendingOrder.withTrailingStopLossPrice() }
            }
            .replay(1)
            .refCount()

    /**
     * A trailing stop-loss without a best price gets the limit price of the
     * pending order assigned to `stopLoss.bestPrice`.
     */
    private fun PendingOrder.withTrailingStopLossPrice(): PendingOrder {
        // Copied into a local so the `is` check can smart-cast it.
        val stopLoss = stopLoss
        //  Skip if it's not a trailing SLO
        if (stopLoss !is StopLossDescriptor.Trailing) return this

        //  Skip out, if best price has been already set
        if (stopLoss.bestPrice != null) return this

        //  Calculate initial price for the stop-loss as limit price from order
        val initialBestPrice = pendingOrderDescriptor.limitPrice

        // copy keeps the side, distance and best-price time and only sets bestPrice.
        val trailingStopLossWithBestPrice = stopLoss.copy(bestPrice = initialBestPrice)
        return when (this) {
            is LimitOrder -> copy(stopLoss = trailingStopLossWithBestPrice)
            is StopEntryOrder -> copy(stopLoss = trailingStopLossWithBestPrice)
        }
    }
}
