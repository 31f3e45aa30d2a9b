/*
 * Holds the streaming list of active orders, which defaults to empty.
 */
package com.bralatro.trading.data

data class StreamingActiveOrdersTO(
        val orders: List<OrderTO> = emptyList()
)
