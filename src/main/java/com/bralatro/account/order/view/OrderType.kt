/*
 * Order kinds that the order view can label through setOrderType.
 */
package com.bralatro.account.order.view

enum class OrderType {
    MARKET,
    LIMIT,
    STOP_ENTRY
}
