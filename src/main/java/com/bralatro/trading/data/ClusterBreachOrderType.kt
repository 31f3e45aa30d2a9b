/*
 * Lists seven order kinds, each paired by identical name with a ClusterBreachOrderTypeProto
 * constant.
 */
package com.bralatro.trading.data

/**
 * data type for [ClusterBreachOrderTypeProto]
 */
enum class ClusterBreachOrderType {
    CLUSTER_ORDER_TYPE_MARKET,
    CLUSTER_ORDER_TYPE_LIMIT,
    CLUSTER_ORDER_TYPE_STOP_ENTRY,
    CLUSTER_ORDER_TYPE_TAKE_PROFIT,
    CLUSTER_ORDER_TYPE_STOP_LOSS,
    CLUSTER_ORDER_TYPE_TRAILING_STOP_LOSS,
    CLUSTER_ORDER_TYPE_GUARANTEED_STOP_LOSS
}
