/*
 * Converts a cluster breach between the ClusterBreachProto message and ClusterBreachTO, in both
 * directions and field by field. Decimals go through toBigDecimal/toDecimalProto, direction goes
 * through translateToData/translateToProto, and the two optional order-type fields use their own
 * enum mappers, with a null carried across unchanged.
 */
@file:JvmName("ClusterBreachTOKt")

package com.bralatro.trading.data

import com.bralatro.common.toBigDecimal
import com.bralatro.common.toDecimalProto
import com.bralatro.iphone.api.protos.attributes.ClusterBreachProto
import com.bralatro.product.translateToData
import com.bralatro.product.translateToProto

fun ClusterBreachProto.toData(): ClusterBreachTO =
    ClusterBreachTO(
        orderType = this.orderType?.toData(),
        direction = translateToData(this.direction),
        price = this.price.toBigDecimal(),
        lowerRange = this.lowerRange.toBigDecimal(),
        higherRange = this.higherRange.toBigDecimal(),
        clusterOrderType = this.clusterOrderType?.toData()
    )

fun ClusterBreachTO.toProto() =
    ClusterBreachProto.Builder().apply {
        // Inside apply, bare names resolve to the builder's own same-named properties, so
        // this@toProto is needed to read the TO's fields.
        orderType = this@toProto.orderType?.toProto()
        direction = translateToProto(this@toProto.direction)
        price = this@toProto.price.toDecimalProto()
        lowerRange = this@toProto.lowerRange.toDecimalProto()
        higherRange = this@toProto.higherRange.toDecimalProto()
        clusterOrderType = this@toProto.clusterOrderType?.toProto()
    }.build()
