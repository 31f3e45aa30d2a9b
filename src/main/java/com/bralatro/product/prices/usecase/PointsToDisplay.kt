/*
 * Pairs a points amount with the decimal places to show it with.
 */
package com.bralatro.product.prices.usecase

import java.math.BigDecimal

data class PointsToDisplay(
    val points: BigDecimal,
    val decimalPlaces: Int
)
