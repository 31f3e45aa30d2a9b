/*
 * Carries a batch of price subscription requests, a full-update flag and an optional channel, with
 * the list empty by default.
 */
package com.bralatro.product.api

import com.bralatro.product.data.PriceSubscriptionChannelType
import com.bralatro.product.data.RequestedPriceSubscriptionTO

data class StreamingPriceMultipleSubscriptionRequestTO(
    val requestedPriceSubscriptions: List<RequestedPriceSubscriptionTO> = listOf(),
    val isFullUpdate: Boolean,
    val priceSubscriptonChannel: PriceSubscriptionChannelType? = null
)
