/*
 * Names the two sides an order can take: buy or sell.
 */
package com.bralatro.trading.usecase

enum class OrderDirection {
    BUY, SELL
}
