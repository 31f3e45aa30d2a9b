/*
 * View contract for one order row: it emits modify clicks, each carrying its Order, and offers
 * navigation to the modify screen.
 */
package com.bralatro.account.order.view

import com.bralatro.account.positions.view.OrderProductDetails
import com.bralatro.trading.usecase.Order

import io.reactivex.Observable

interface IOrderListItemView {
    fun navigateToModifyOrder(productDetails: OrderProductDetails, order: Order)

    val modifyOrderClicks: Observable<Order>
}
