/*
 * Maps channel types both ways between the proto enum and PriceSubscriptionChannelType by constant
 * name, so converting there and back returns the starting value. Neither when has an else branch,
 * so a new constant must be mapped here before this compiles.
 */
@file:JvmName("PriceSubscriptionChannelTypeKt")

package com.bralatro.product.data

import com.bralatro.iphone.api.protos.attributes.PriceSubscriptionChannelProto

public fun PriceSubscriptionChannelProto.toData(): PriceSubscriptionChannelType {
    return when (this) {
        PriceSubscriptionChannelProto.PERSISTENT_CHANNEL -> PriceSubscriptionChannelType.PERSISTENT_CHANNEL
        PriceSubscriptionChannelProto.TRANSIENT_CHANNEL -> PriceSubscriptionChannelType.TRANSIENT_CHANNEL
    }
}

public fun PriceSubscriptionChannelType.toProto(): PriceSubscriptionChannelProto {
    return when (this) {
        PriceSubscriptionChannelType.PERSISTENT_CHANNEL -> PriceSubscriptionChannelProto.PERSISTENT_CHANNEL
        PriceSubscriptionChannelType.TRANSIENT_CHANNEL -> PriceSubscriptionChannelProto.TRANSIENT_CHANNEL
    }
}
