/*
 * Lists the three scopes an order can be traded under, mirrored by OrderTradingScopeProto.
 */
package com.bralatro.trading.data

enum class OrderTradingScopeType {
    CUSTOMER,
    ALLOCATION,
    MANAGED
}
