package com.bralatro.product.data

import java.math.BigDecimal

/**
 * Only success and productCode are required; the rest default to null.
 */
data class StreamingPriceSubscriptionTO(
    val success: Boolean,
    val productCode: ProductCodeTO,
    val faultCode: Int? = null,
    val currency: String? = null,
    val decimalPoints: Int? = null,
    val pointMultiplier: BigDecimal? = null,
    val accessLevel: String? = null,
)
