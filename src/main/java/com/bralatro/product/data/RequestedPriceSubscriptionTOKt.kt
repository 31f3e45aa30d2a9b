/*
 * Converts price subscription requests between the protobuf message and the data class, field by
 * field. Product code, flags and strike bands go through their own converters, while tenor
 * durations are passed through as they are.
 */
@file:JvmName("RequestedPriceSubscriptionTOKt")

package com.bralatro.product.data

import com.bralatro.iphone.api.protos.attributes.RequestedPriceSubscriptionProto
import com.bralatro.product.translateToData
import com.bralatro.product.translateToProto

fun RequestedPriceSubscriptionProto.toData() = RequestedPriceSubscriptionTO(
    productCode.translateToData(),
    flags.map { it.toData() },
    tenorDurations,
    binaryStrikeBands.map { it.toData() }
)

fun RequestedPriceSubscriptionTO.toProto() = RequestedPriceSubscriptionProto.Builder().also {
    it.productCode = productCode.translateToProto()
    // The inner it shadows the builder here and refers to each flag being converted.
    it.flags = flags.map { it.toProto() }
    it.tenorDurations = tenorDurations
    it.binaryStrikeBands = binaryStrikeBands.map { it.toProto() }
}.build()
