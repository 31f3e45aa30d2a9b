/*
 * Converts between ClusterBreachOrderTypeProto and ClusterBreachOrderType by pairing constants of
 * the same name, one branch per constant. Both functions are pure lookups with no state, so they
 * can be called in any order. Through the JvmName annotation, Java callers see them as static
 * methods on ClusterBreachOrderTypeKt.
 */
@file:JvmName("ClusterBreachOrderTypeKt")

package com.bralatro.trading.data

import com.bralatro.iphone.api.protos.attributes.ClusterBreachOrderTypeProto

/**
 * Convert to data type.
 */
fun ClusterBreachOrderTypeProto.toData() =
    when (this) {
        // Each of the seven constants maps to its namesake. For example,
        // CLUSTER_ORDER_TYPE_STOP_ENTRY becomes CLUSTER_ORDER_TYPE_STOP_ENTRY, and toProto turns
        // it back into the same proto constant.
        ClusterBreachOrderTypeProto.CLUSTER_ORDER_TYPE_MARKET -> ClusterBreachOrderType.CLUSTER_ORDER_TYPE_MARKET
        ClusterBreachOrderTypeProto.CLUSTER_ORDER_TYPE_LIMIT -> ClusterBreachOrderType.CLUSTER_ORDER_TYPE_LIMIT
        ClusterBreachOrderTypeProto.CLUSTER_ORDER_TYPE_STOP_ENTRY -> ClusterBreachOrderType.CLUSTER_ORDER_TYPE_STOP_ENTRY
        ClusterBreachOrderTypeProto.CLUSTER_ORDER_TYPE_TAKE_PROFIT -> ClusterBreachOrderType.CLUSTER_ORDER_TYPE_TAKE_PROFIT
        ClusterBreachOrderTypeProto.CLUSTER_ORDER_TYPE_STOP_LOSS -> ClusterBreachOrderType.CLUSTER_ORDER_TYPE_STOP_LOSS
        ClusterBreachOrderTypeProto.CLUSTER_ORDER_TYPE_TRAILING_STOP_LOSS -> ClusterBreachOrderType.CLUSTER_ORDER_TYPE_TRAILING_STOP_LOSS
        ClusterBreachOrderTypeProto.CLUSTER_ORDER_TYPE_GUARANTEED_STOP_LOSS -> ClusterBreachOrderType.CLUSTER_ORDER_TYPE_GUARANTEED_STOP_LOSS
    }

/**
 * Convert to protobuf data type.
 */
fun ClusterBreachOrderType.toProto() =
    when (this) {
        // This direction must stay the exact inverse of toData, with no else branch. A new
        // constant then needs a branch in both functions before the file compiles. Nothing here
        // maps to ChildOrderType, whose guaranteed stop constant is named CHILD_ORDER_TYPE_GSLO
        // rather than GUARANTEED_STOP_LOSS.
        ClusterBreachOrderType.CLUSTER_ORDER_TYPE_MARKET -> ClusterBreachOrderTypeProto.CLUSTER_ORDER_TYPE_MARKET
        ClusterBreachOrderType.CLUSTER_ORDER_TYPE_LIMIT -> ClusterBreachOrderTypeProto.CLUSTER_ORDER_TYPE_LIMIT
        ClusterBreachOrderType.CLUSTER_ORDER_TYPE_STOP_ENTRY -> ClusterBreachOrderTypeProto.CLUSTER_ORDER_TYPE_STOP_ENTRY
        ClusterBreachOrderType.CLUSTER_ORDER_TYPE_TAKE_PROFIT -> ClusterBreachOrderTypeProto.CLUSTER_ORDER_TYPE_TAKE_PROFIT
        ClusterBreachOrderType.CLUSTER_ORDER_TYPE_STOP_LOSS -> ClusterBreachOrderTypeProto.CLUSTER_ORDER_TYPE_STOP_LOSS
        ClusterBreachOrderType.CLUSTER_ORDER_TYPE_TRAILING_STOP_LOSS -> ClusterBreachOrderTypeProto.CLUSTER_ORDER_TYPE_TRAILING_STOP_LOSS
        ClusterBreachOrderType.CLUSTER_ORDER_TYPE_GUARANTEED_STOP_LOSS -> ClusterBreachOrderTypeProto.CLUSTER_ORDER_TYPE_GUARANTEED_STOP_LOSS
    }
