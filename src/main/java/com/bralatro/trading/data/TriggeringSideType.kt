/*
 * Triggering side values, which TriggeringSideProto mirrors one-to-one.
 */
package com.bralatro.trading.data

enum class TriggeringSideType {
    NONE,
    BID,
    MID,
    ASK
}
