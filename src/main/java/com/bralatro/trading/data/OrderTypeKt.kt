/*
 * Converts order types between OrderType and OrderTypeProto by matching names, with one function
 * for each direction. ClusterBreachTO's converters call these only through a safe call, so neither
 * function receives null. Both when expressions must stay exhaustive.
 */
@file:JvmName("OrderTypeKt")

package com.bralatro.trading.data

import com.bralatro.iphone.api.protos.attributes.OrderTypeProto

fun OrderTypeProto.toData(): OrderType =
    when (this) {
        OrderTypeProto.LIMIT -> OrderType.LIMIT
        OrderTypeProto.MARKET -> OrderType.MARKET
        OrderTypeProto.STOP_LOSS -> OrderType.STOP_LOSS
        OrderTypeProto.TAKE_PROFIT -> OrderType.TAKE_PROFIT
        OrderTypeProto.STOP_ENTRY -> OrderType.STOP_ENTRY
    }

fun OrderType.toProto(): OrderTypeProto =
    when (this) {
        OrderType.LIMIT -> OrderTypeProto.LIMIT
        OrderType.MARKET -> OrderTypeProto.MARKET
        OrderType.STOP_LOSS -> OrderTypeProto.STOP_LOSS
        OrderType.TAKE_PROFIT -> OrderTypeProto.TAKE_PROFIT
        OrderType.STOP_ENTRY -> OrderTypeProto.STOP_ENTRY
    }
