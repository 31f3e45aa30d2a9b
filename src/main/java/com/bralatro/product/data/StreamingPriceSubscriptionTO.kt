/*
 * Holds the outcome of a price stream subscription and converts it to and from its protobuf
 * message. Each converter copies every field by name. The product code goes through the shared
 * product translators, and the point multiplier moves between BigDecimal and the decimal proto
 * form. A null multiplier stays null in both directions, so that optional field survives a round
 * trip.
 */
package com.bralatro.product.data

import com.bralatro.common.toBigDecimal
import com.bralatro.common.toDecimalProto
import com.bralatro.iphone.api.protos.attributes.StreamingPriceSubscriptionProto
import com.bralatro.product.translateToData
import com.bralatro.product.translateToProto
import java.math.BigDecimal

data class StreamingPriceSubscriptionTO(
    val success: Boolean,
    val productCode: ProductCodeTO,
    val faultCode: Int? = null,
    val currency: String? = null,
    val decimalPoints: Int? = null,
    val pointMultiplier: BigDecimal? = null,
    val accessLevel: String? = null,
)

fun StreamingPriceSubscriptionProto.toData(): StreamingPriceSubscriptionTO =
    StreamingPriceSubscriptionTO(
        success = success,
        productCode = translateToData(productCode),
        faultCode = faultCode,
        currency = currency,
        decimalPoints = decimalPoints,
        pointMultiplier = pointMultiplier?.toBigDecimal(),
        accessLevel = accessLevel
    )

fun StreamingPriceSubscriptionTO.toProto(): StreamingPriceSubscriptionProto = StreamingPriceSubscriptionProto.Builder()
    .success(success)
    .productCode(translateToProto(this.productCode))
    .faultCode(faultCode)
    .currency(currency)
    .decimalPoints(decimalPoints)
    .pointMultiplier(pointMultiplier?.toDecimalProto())
    .accessLevel(accessLevel)
    .build()
