/*
 * Possible states of a price, including suspended and subscription-gated ones.
 */
package com.bralatro.product.data

public enum class PriceStateType { AVAILABLE, NOT_YET_TRADABLE, SUSPENDED, REQUIRES_SUBSCRIPTION_PLAN }
