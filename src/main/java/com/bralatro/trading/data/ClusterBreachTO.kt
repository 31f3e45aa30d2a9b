/*
 * Data holder for a cluster breach: direction, price and range bounds are required, and both
 * order-type fields are optional and default to null.
 */
package com.bralatro.trading.data

import com.bralatro.product.data.DirectionType
import java.math.BigDecimal

data class ClusterBreachTO(
    val orderType: OrderType? = null,
    val direction: DirectionType,
    val price: BigDecimal,
    val lowerRange: BigDecimal,
    val higherRange: BigDecimal,
    val clusterOrderType: ClusterBreachOrderType? = null
)
