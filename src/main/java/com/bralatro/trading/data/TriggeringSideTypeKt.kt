/*
 * Maps TriggeringSideType to and from the api3 TriggeringSideProto by matching names, so a round
 * trip returns the same constant for each of the four values.
 */
package com.bralatro.trading.data

import com.bralatro.trading.api3.protos.TriggeringSideProto

fun TriggeringSideProto.toData(): TriggeringSideType {
    return when (this) {
        TriggeringSideProto.NONE -> TriggeringSideType.NONE
        TriggeringSideProto.BID -> TriggeringSideType.BID
        TriggeringSideProto.MID -> TriggeringSideType.MID
        TriggeringSideProto.ASK -> TriggeringSideType.ASK
    }
}

fun TriggeringSideType.toProto(): TriggeringSideProto {
    // With no else branch, a new constant needs its own case before this compiles.
    return when (this) {
        TriggeringSideType.NONE -> TriggeringSideProto.NONE
        TriggeringSideType.BID -> TriggeringSideProto.BID
        TriggeringSideType.MID -> TriggeringSideProto.MID
        TriggeringSideType.ASK -> TriggeringSideProto.ASK
    }
}
