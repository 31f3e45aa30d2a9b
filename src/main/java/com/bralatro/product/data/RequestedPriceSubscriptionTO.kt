/*
 * Request to subscribe to prices for one product, with optional flags, tenors and strike bands.
 */
package com.bralatro.product.data

data class RequestedPriceSubscriptionTO(
    val productCode: ProductCodeTO,
    val flags: List<PriceSubscriptionFlagType> = emptyList(),
    val tenorDurations: List<Int> = emptyList(),
    val binaryStrikeBands: List<BinaryStrikeBandTO> = emptyList(),
)
