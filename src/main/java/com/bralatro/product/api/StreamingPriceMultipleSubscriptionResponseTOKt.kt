/*
 * Maps the protobuf subscription response into its transfer object, converting every subscription
 * entry in order and copying the success flag.
 */
package com.bralatro.product.api

import com.bralatro.iphone.api.protos.StreamingPriceMultipleSubscriptionResponseProto
import com.bralatro.product.data.toData

fun StreamingPriceMultipleSubscriptionResponseProto.toData() =
    StreamingPriceMultipleSubscriptionResponseTO(
        streamingPriceSubscriptions = this.streamingPriceSubscriptions.map { it.toData() },
        overallSuccess = this.overallSuccess
    )
