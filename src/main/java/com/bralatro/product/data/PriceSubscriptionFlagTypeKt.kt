/*
 * Translates price subscription flags between the proto enum and PriceSubscriptionFlagType with
 * one branch per constant, matched by name rather than by ordinal. The two enums can therefore
 * list their constants in different orders without changing the mapping. toData and toProto are
 * exact inverses: each of the ten constants maps to its namesake and back.
 */
@file:JvmName("PriceSubscriptionFlagTypeKt")

package com.bralatro.product.data

import com.bralatro.iphone.api.protos.attributes.PriceSubscriptionFlagProto

/**
 * This when has no else branch, so a flag added to the proto enum makes this fail to compile until
 * it is mapped here.
 */
public fun PriceSubscriptionFlagProto.toData(): PriceSubscriptionFlagType {
    return when (this) {
        PriceSubscriptionFlagProto.NO_SUBSCRIPTION -> PriceSubscriptionFlagType.NO_SUBSCRIPTION
        PriceSubscriptionFlagProto.DEBUG -> PriceSubscriptionFlagType.DEBUG
        PriceSubscriptionFlagProto.REVAL -> PriceSubscriptionFlagType.REVAL
        PriceSubscriptionFlagProto.HLOC -> PriceSubscriptionFlagType.HLOC
        PriceSubscriptionFlagProto.L2 -> PriceSubscriptionFlagType.L2
        PriceSubscriptionFlagProto.CS -> PriceSubscriptionFlagType.CS
        PriceSubscriptionFlagProto.DYN_CONF -> PriceSubscriptionFlagType.DYN_CONF
        PriceSubscriptionFlagProto.DYN_S_CONF -> PriceSubscriptionFlagType.DYN_S_CONF
        PriceSubscriptionFlagProto.TREND -> PriceSubscriptionFlagType.TREND
        PriceSubscriptionFlagProto.NOT_FOR_DISPLAY -> PriceSubscriptionFlagType.NOT_FOR_DISPLAY
    }
}

/**
 * Mirror of toData; keep its branches in step so that NOT_FOR_DISPLAY, for example, comes back as
 * NOT_FOR_DISPLAY after a round trip.
 */
public fun PriceSubscriptionFlagType.toProto(): PriceSubscriptionFlagProto {
    return when (this) {
        PriceSubscriptionFlagType.NO_SUBSCRIPTION -> PriceSubscriptionFlagProto.NO_SUBSCRIPTION
        PriceSubscriptionFlagType.DEBUG -> PriceSubscriptionFlagProto.DEBUG
        PriceSubscriptionFlagType.REVAL -> PriceSubscriptionFlagProto.REVAL
        PriceSubscriptionFlagType.HLOC -> PriceSubscriptionFlagProto.HLOC
        PriceSubscriptionFlagType.L2 -> PriceSubscriptionFlagProto.L2
        PriceSubscriptionFlagType.CS -> PriceSubscriptionFlagProto.CS
        PriceSubscriptionFlagType.DYN_CONF -> PriceSubscriptionFlagProto.DYN_CONF
        PriceSubscriptionFlagType.DYN_S_CONF -> PriceSubscriptionFlagProto.DYN_S_CONF
        PriceSubscriptionFlagType.TREND -> PriceSubscriptionFlagProto.TREND
        PriceSubscriptionFlagType.NOT_FOR_DISPLAY -> PriceSubscriptionFlagProto.NOT_FOR_DISPLAY
    }
}
