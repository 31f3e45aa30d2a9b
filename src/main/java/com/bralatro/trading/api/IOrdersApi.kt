/*
 * Exposes the stream of streaming active-order updates as an observable.
 */
package com.bralatro.trading.api

import com.bralatro.trading.data.StreamingActiveOrdersTO
import io.reactivex.Observable

interface IOrdersApi {
    val ordersObservable: Observable<StreamingActiveOrdersTO>
}
