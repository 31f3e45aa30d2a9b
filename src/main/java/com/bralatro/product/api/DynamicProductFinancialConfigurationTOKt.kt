/*
 * Converts the protobuf financial configuration message to its transfer object and back, field by
 * field.
 */
package com.bralatro.product.api

import com.bralatro.common.toBigDecimal
import com.bralatro.common.toDecimalProto
import com.bralatro.iphone.api.protos.attributes.DynamicProductFinancialConfigurationProto

/**
 * Each safe call leaves a missing proto field as null instead of converting it, so absent values
 * stay absent in both directions.
 */
fun DynamicProductFinancialConfigurationProto.toData() =
    DynamicProductFinancialConfigurationTO(
        stopEntryMinDistance = stopEntryMinDistance?.toBigDecimal(),
        stopLossMinDistance = stopLossMinDistance?.toBigDecimal(),
        gsloMinDistance = gsloMinDistance?.toBigDecimal(),
        gsloPremium = gsloPremium?.toBigDecimal()
    )

fun DynamicProductFinancialConfigurationTO.toProto() =
    DynamicProductFinancialConfigurationProto.Builder()
        .apply {
            // The this@toProto label is needed because inside apply the builder's same-named
            // properties would shadow the transfer object's, so each field would be assigned to
            // itself.
            stopEntryMinDistance = this@toProto.stopEntryMinDistance?.toDecimalProto()
            stopLossMinDistance = this@toProto.stopLossMinDistance?.toDecimalProto()
            gsloMinDistance = this@toProto.gsloMinDistance?.toDecimalProto()
            gsloPremium = this@toProto.gsloPremium?.toDecimalProto()
        }.build()
