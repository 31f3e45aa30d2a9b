/*
 * Pairs a price value with its volume as exact decimals.
 */
package com.bralatro.product.prices.usecase

import java.math.BigDecimal

data class AvailablePrice(
    val value: BigDecimal,
    val volume: BigDecimal
)
