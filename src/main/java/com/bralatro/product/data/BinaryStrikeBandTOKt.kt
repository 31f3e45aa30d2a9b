/*
 * Converts strike-band values field by field between the proto message and BinaryStrikeBandTO,
 * using the shared toBigDecimal and toDecimalProto helpers. Each field goes through a safe call,
 * so a missing value passes on as null and the helper is never called on it.
 */
@file:JvmName("BinaryStrikeBandTOKt")

package com.bralatro.product.data

import com.bralatro.common.toBigDecimal
import com.bralatro.common.toDecimalProto
import com.bralatro.iphone.api.protos.attributes.BinaryStrikeBandProto

public fun BinaryStrikeBandProto.toData(): BinaryStrikeBandTO {
    return BinaryStrikeBandTO(
        strikePrice = this.strikePrice?.toBigDecimal(),
        strikePriceAdditional = this.strikePriceAdditional?.toBigDecimal()
    )
}

public fun BinaryStrikeBandTO.toProto(): BinaryStrikeBandProto {
    return BinaryStrikeBandProto.Builder().apply {
        strikePrice = this@toProto.strikePrice?.toDecimalProto()
        strikePriceAdditional = this@toProto.strikePriceAdditional?.toDecimalProto()
    }.build()
}
