/*
 * Converts between ChildOrderTypeProto and ChildOrderType in both directions by pairing constants
 * of identical name. For example, CHILD_ORDER_TYPE_GSLO maps to CHILD_ORDER_TYPE_GSLO and back, so
 * any round trip gives back its input. Java callers reach both functions as static methods on
 * ChildOrderTypeKt.
 */
@file:JvmName("ChildOrderTypeKt")

package com.bralatro.trading.data

import com.bralatro.iphone.api.protos.attributes.ChildOrderTypeProto

/**
 * Convert to data type for [ChildOrderType]
 */
fun ChildOrderTypeProto.toData() =
    when (this) {
        // Each when is an expression with no else branch, so a constant added to either enum
        // without a branch here fails compilation.
        ChildOrderTypeProto.CHILD_ORDER_TYPE_STOP_LOSS -> ChildOrderType.CHILD_ORDER_TYPE_STOP_LOSS
        ChildOrderTypeProto.CHILD_ORDER_TYPE_TRAILING_STOP_LOSS -> ChildOrderType.CHILD_ORDER_TYPE_TRAILING_STOP_LOSS
        ChildOrderTypeProto.CHILD_ORDER_TYPE_GSLO -> ChildOrderType.CHILD_ORDER_TYPE_GSLO
        ChildOrderTypeProto.CHILD_ORDER_TYPE_TAKE_PROFIT -> ChildOrderType.CHILD_ORDER_TYPE_TAKE_PROFIT
    }

/**
 * Convert to protobuf type.
 */
fun ChildOrderType.toProto() =
    when (this) {
        ChildOrderType.CHILD_ORDER_TYPE_STOP_LOSS -> ChildOrderTypeProto.CHILD_ORDER_TYPE_STOP_LOSS
        ChildOrderType.CHILD_ORDER_TYPE_TRAILING_STOP_LOSS -> ChildOrderTypeProto.CHILD_ORDER_TYPE_TRAILING_STOP_LOSS
        ChildOrderType.CHILD_ORDER_TYPE_GSLO -> ChildOrderTypeProto.CHILD_ORDER_TYPE_GSLO
        ChildOrderType.CHILD_ORDER_TYPE_TAKE_PROFIT -> ChildOrderTypeProto.CHILD_ORDER_TYPE_TAKE_PROFIT
    }
