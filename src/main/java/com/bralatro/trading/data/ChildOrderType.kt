/*
 * Lists four child order kinds, each paired by name with a ChildOrderTypeProto constant.
 */
package com.bralatro.trading.data

/**
 * data type for [ChildOrderTypeProto]
 */
enum class ChildOrderType {
    CHILD_ORDER_TYPE_STOP_LOSS,
    CHILD_ORDER_TYPE_TRAILING_STOP_LOSS,
    CHILD_ORDER_TYPE_GSLO,
    CHILD_ORDER_TYPE_TAKE_PROFIT
}
