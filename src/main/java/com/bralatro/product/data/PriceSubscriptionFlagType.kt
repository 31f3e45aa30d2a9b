/*
 * Flags that can be set on a price subscription.
 */
package com.bralatro.product.data

public enum class PriceSubscriptionFlagType {
    NO_SUBSCRIPTION,
    DEBUG,
    REVAL,
    HLOC,
    L2,
    CS,
    DYN_CONF,
    DYN_S_CONF,
    TREND,
    NOT_FOR_DISPLAY
}
