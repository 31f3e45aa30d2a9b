/*
 * Subtracts the sell price from the buy price and converts the difference to display points.
 * Returns null when any of the three BigDecimal inputs is missing.
 */
package com.bralatro.products.info.presenter

import com.bralatro.product.prices.usecase.PointsToDisplay
import com.bralatro.product.prices.usecase.PriceToDisplay

import java.math.BigDecimal

object SpreadCalculator {
    fun calculateSpreadPoints(
        buyPrice: BigDecimal?,
        sellPrice: BigDecimal?,
        pointMultiplier: BigDecimal?,
        decimalPoints: Int
    ): PointsToDisplay? = if (buyPrice != null && sellPrice != null && pointMultiplier != null) {
        // Buy 1.2345 and sell 1.2340 give 0.0005 before conversion.
        val spread = buyPrice - sellPrice
        PriceToDisplay(spread, decimalPoints).toPoints(pointMultiplier)
    } else {
        null
    }
}
