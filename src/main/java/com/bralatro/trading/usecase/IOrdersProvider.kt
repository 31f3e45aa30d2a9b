package com.bralatro.trading.usecase

import io.reactivex.Observable

/**
 * Each emission carries a whole list of orders, not single Order values.
 */
interface IOrdersProvider
{
    fun getOrderObservable(): Observable<List<Order>>
}
