/*
 * Builds the V2 protobuf request from the transfer object, converting each requested subscription
 * and the optional channel.
 */
package com.bralatro.product.api

import com.bralatro.iphone.api.protos.StreamingPriceMultipleSubscriptionRequestV2Proto
import com.bralatro.product.data.toProto

fun StreamingPriceMultipleSubscriptionRequestTO.toProto() =
    StreamingPriceMultipleSubscriptionRequestV2Proto.Builder()
        .apply {
            requestedPriceSubscriptions = this@toProto.requestedPriceSubscriptions.map { it.toProto() }
            isFullUpdate = this@toProto.isFullUpdate
            // A null channel is left null on the builder rather than converted.
            priceSubscriptonChannel = this@toProto.priceSubscriptonChannel?.toProto()
        }.build()
