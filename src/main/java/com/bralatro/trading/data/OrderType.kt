/*
 * Lists the five order types, and ClusterBreachTO carries one of them optionally.
 */
package com.bralatro.trading.data

enum class OrderType {
    LIMIT,
    MARKET,
    STOP_LOSS,
    TAKE_PROFIT,
    STOP_ENTRY
}
