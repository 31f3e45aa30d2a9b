package com.bralatro.fault

/**
 * Represents the type of the fault
 */
enum class FaultType {
    /**
     * Ordinals follow declaration order, so reordering or inserting constants changes ordinal().
     */
    NO_LONGER_TRADEABLE,
    IN_LIVE_ACCOUNT_ONLY,
    NOT_YET_TRADEABLE,
    TRADING_SUSPENDED,
    REQUIRES_SUBSCRIPTION_PLAN,
    KID_SERVICE_FAILURE
}
