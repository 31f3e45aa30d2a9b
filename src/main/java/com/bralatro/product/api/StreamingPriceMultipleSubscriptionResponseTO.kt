/*
 * Holds per-subscription results plus one overall success flag, with the list empty by default.
 */
package com.bralatro.product.api

import com.bralatro.product.data.StreamingPriceSubscriptionTO

data class StreamingPriceMultipleSubscriptionResponseTO(
    val streamingPriceSubscriptions: List<StreamingPriceSubscriptionTO> = listOf(),
    val overallSuccess: Boolean
)
