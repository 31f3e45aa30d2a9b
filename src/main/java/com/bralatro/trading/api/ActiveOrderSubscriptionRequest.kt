/*
 * Mirrors the active-order subscription protobuf message as a data class, with extension functions
 * converting each way field by field.
 */
package com.bralatro.trading.api

import com.bralatro.iphone.api.protos.ActiveOrderSubscriptionRequestProto

data class ActiveOrderSubscriptionRequest(
    val enable: Boolean,
    val sendPartialUpdates: Boolean? = null
)

fun ActiveOrderSubscriptionRequestProto.toData() = ActiveOrderSubscriptionRequest(
    enable = enable,
    sendPartialUpdates = sendPartialUpdates
)

fun ActiveOrderSubscriptionRequest.toProto(): ActiveOrderSubscriptionRequestProto {
    val builder = ActiveOrderSubscriptionRequestProto.Builder()
    builder.enable = enable
    /**
     * The nullable flag is passed to the builder as is.
     */
    builder.sendPartialUpdates = sendPartialUpdates
    return builder.build()
}
