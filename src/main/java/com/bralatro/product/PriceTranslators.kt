/*
 * Converts price ladder levels between the API proto and the transfer object in both directions.
 * The level is copied as is, and each of the four optional price and volume decimals is converted
 * one to one.
 */
package com.bralatro.product

import com.bralatro.common.toBigDecimal
import com.bralatro.common.toDecimalV2Proto
import com.bralatro.iphone.api.protos.attributes.PriceLadderLevelProto
import com.bralatro.product.data.PriceLadderLevelTO

/**
 * Translators between Price Proto and TO
 */
internal fun PriceLadderLevelProto.toData() = PriceLadderLevelTO(
    level,
    bidPriceV2?.toBigDecimal(),
    bidVolumeV2?.toBigDecimal(),
    offerPriceV2?.toBigDecimal(),
    offerVolumeV2?.toBigDecimal()
)

internal fun PriceLadderLevelTO.toProto() = PriceLadderLevelProto.Builder().apply {
    // The this@toProto labels are needed because, inside apply, the builder's own same-named
    // fields would otherwise shadow the receiver's properties; a null source decimal is passed on
    // as null rather than converted.
    level = this@toProto.level
    bidPriceV2 = this@toProto.bidPriceV2?.toDecimalV2Proto()
    bidVolumeV2 = this@toProto.bidVolumeV2?.toDecimalV2Proto()
    offerPriceV2 = this@toProto.offerPriceV2?.toDecimalV2Proto()
    offerVolumeV2 = this@toProto.offerVolumeV2?.toDecimalV2Proto()
}.build()
