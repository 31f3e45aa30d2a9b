/*
 * Derives positions from each emitted order list: keeps market orders only, groups them by product
 * code, and builds one Position per code.
 */
package com.bralatro.trading.usecase

import com.bralatro.account.injection.AccountScope
import io.reactivex.Observable
import javax.inject.Inject

@AccountScope
class PositionsProvider @Inject constructor(ordersProvider: IOrdersProvider) {
    val positionsObservable: Observable<List<Position>> = ordersProvider.orderObservable
        .map { orders -> orders.filterIsInstance<MarketOrder>() }
        .map { l ->
            l.groupBy { it.orderDescriptor.productCode }
                .map { entry -> Position(entry.key, entry.value) }
                .toList()
        }
        .replay(1)
        .refCount()
}
