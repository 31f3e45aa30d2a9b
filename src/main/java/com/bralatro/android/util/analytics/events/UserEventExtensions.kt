/*
 * Maps the order and ticket types used by the event classes to the fixed lowercase strings
 * reported as analytics parameters. The nullable receivers turn a missing value into "none", so
 * callers can pass optional child-order or group settings without checks. No when has an else
 * branch, so adding a case to one of these types stops this file compiling until that case is
 * given a string here.
 */
package com.bralatro.android.util.analytics.events

import com.bralatro.android.enums.CloseTicketGroupType
import com.bralatro.android.model.OrderType
import com.bralatro.ticket.standard.model.childorders.ChildOrderBaseID
import com.bralatro.ticket.standard.model.childorders.ChildOrderType
import com.bralatro.ticket.standard.model.enums.QuantityBase

fun OrderType.value(): String = when (this) {
    OrderType.OrderTypeMarket -> "market"
    OrderType.OrderTypeLimit -> "limit"
    OrderType.OrderTypeStopEntry -> "stop_entry"
    OrderType.OrderTypeUnknown -> "unknown"
}

fun QuantityBase.value(): String = when (this) {
    QuantityBase.AMOUNT -> "amount"
    QuantityBase.UNITS -> "units"
}

fun ChildOrderType?.value(): String = when (this) {
    // Stop loss and take profit both report "standard"; the parameter key, stoploss_type or
    // takeprofit_type, tells them apart.
    ChildOrderType.CHILD_ORDER_TYPE_STOP_LOSS,
    ChildOrderType.CHILD_ORDER_TYPE_TAKE_PROFIT -> "standard"
    ChildOrderType.CHILD_ORDER_TYPE_TRAILING_STOP_LOSS -> "trailing"
    ChildOrderType.CHILD_ORDER_TYPE_GSLO -> "gslo"
    null -> "none"
}

fun ChildOrderBaseID?.value(): String = when (this) {
    // NONE reports "percentage", which differs from a null base, reported as "none".
    ChildOrderBaseID.NONE -> "percentage"
    ChildOrderBaseID.MARGIN -> "min_margin"
    ChildOrderBaseID.PRICE -> "price"
    ChildOrderBaseID.POINTS -> "points"
    ChildOrderBaseID.AMOUNT -> "amount"
    null -> "none"
}

fun CloseTicketGroupType?.value(): String = when (this) {
    CloseTicketGroupType.TRADE -> "trade"
    CloseTicketGroupType.POSITION -> "position"
    CloseTicketGroupType.STANDARD -> "standard"
    CloseTicketGroupType.GSLO -> "gslo"
    null -> "none"
}

fun Boolean.value(): String = if (this) "true" else "false"
