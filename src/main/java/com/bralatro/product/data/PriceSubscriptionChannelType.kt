/*
 * The two kinds of channel a price subscription can use.
 */
package com.bralatro.product.data

public enum class PriceSubscriptionChannelType { PERSISTENT_CHANNEL, TRANSIENT_CHANNEL }
