/*
 * View contract that receives the whole list of pending orders to show.
 */
package com.bralatro.account.order.view

import com.bralatro.trading.usecase.PendingOrder

interface IOrdersView {
    fun displayOrders(orders: List<PendingOrder>)
}
