/*
 * Stop loss kinds carried with a stop loss price for display.
 */
package com.bralatro.account.order.view

enum class StopLossType {
    REGULAR,
    TRAILING,
    GSLO
}
