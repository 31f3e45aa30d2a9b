/*
 * Arrow directions passed to the order view's stop loss and stop entry trigger setters.
 */
package com.bralatro.account.order.view

enum class TriggeringSideArrowType {
    BUY,
    SELL,
    MID
}
