/*
 * Converts the streaming active-orders proto to and from StreamingActiveOrdersTO by converting
 * each order in turn, which keeps the list's order and size.
 */
package com.bralatro.trading.data

import com.bralatro.iphone.api.protos.StreamingActiveOrdersV2Proto
import com.bralatro.iphone.api.protos.attributes.OrderProto

fun StreamingActiveOrdersV2Proto.toData() = StreamingActiveOrdersTO(
        orders = orders.map(OrderProto::toData)
)

fun StreamingActiveOrdersTO.toProto() = StreamingActiveOrdersV2Proto.Builder().apply {
    orders = this@toProto.orders.map(OrderTO::toProto)
}.build()
