/*
 * Maps the three order trading scopes name for name between OrderTradingScopeType and
 * OrderTradingScopeProto, in both directions. The exhaustive when expressions have no else, so a
 * scope added to either enum must be mapped in both functions before the code compiles.
 */
@file:JvmName("OrderTradingScopeTypeKt")

package com.bralatro.trading.data

import com.bralatro.iphone.api.protos.attributes.OrderTradingScopeProto

fun OrderTradingScopeProto.toData(): OrderTradingScopeType =
    when (this) {
        OrderTradingScopeProto.CUSTOMER -> OrderTradingScopeType.CUSTOMER
        OrderTradingScopeProto.ALLOCATION -> OrderTradingScopeType.ALLOCATION
        OrderTradingScopeProto.MANAGED -> OrderTradingScopeType.MANAGED
    }

fun OrderTradingScopeType.toProto(): OrderTradingScopeProto =
    when (this) {
        OrderTradingScopeType.CUSTOMER -> OrderTradingScopeProto.CUSTOMER
        OrderTradingScopeType.ALLOCATION -> OrderTradingScopeProto.ALLOCATION
        OrderTradingScopeType.MANAGED -> OrderTradingScopeProto.MANAGED
    }
