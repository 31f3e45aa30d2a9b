/*
 * Exposes an RxJava stream whose items are whole lists of orders.
 */
package com.bralatro.trading.usecase

import io.reactivex.Observable

interface IOrdersProvider
{
    val orderObservable: Observable<List<Order>>
}
