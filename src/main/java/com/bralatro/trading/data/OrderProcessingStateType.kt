/*
 * Lists the five processing states of an order, and OrderProcessingStateProto has a constant with
 * the same name for each one.
 */
package com.bralatro.trading.data

enum class OrderProcessingStateType {
    NONE,
    PENDING,
    EXECUTED,
    CLOSED,
    TRIGGERED
}
