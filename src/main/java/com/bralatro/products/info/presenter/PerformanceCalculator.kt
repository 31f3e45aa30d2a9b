/*
 * Computes how far the current mid price has moved from the close price, both in points and as a
 * ratio. It needs all five inputs and returns null if any is missing or the close price is zero.
 * Points are the mid price minus close, scaled by the multiplier except for indices. The ratio
 * uses absolute points over close and is not multiplied by 100, truncated to four decimals. For
 * example, buy 101 and sell 99 give a mid of 100; with close 98 that is 2 points and a ratio of
 * 0.0204.
 */
package com.bralatro.products.info.presenter

import com.bralatro.product.data.AssetDetailsType
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PerformanceCalculator @Inject constructor() {

    companion object {

        /**
         * Scale of the ratio returned in Performance.percentage.
         */
        private const val PERFORMANCE_DECIMAL_PLACES = 4
    }

    data class Performance(
        val performancePoints: BigDecimal,
        val percentage: BigDecimal,
        val assetType: AssetDetailsType
    )

    fun calculatePerformance(
        buyPrice: BigDecimal?,
        sellPrice: BigDecimal?,
        closePrice: BigDecimal?,
        pointMultiplier: BigDecimal?,
        assetType: AssetDetailsType?
    ): Performance? {

        return if (buyPrice != null && sellPrice != null && closePrice != null && pointMultiplier != null && assetType != null) {
            val midPrice = calculateMidPrice(sellPrice, buyPrice)
            val points = calculatePoints(midPrice, closePrice)
            val performancePoints = calculatePerformancePoints(points, assetType, pointMultiplier)
            // Using the absolute value keeps the ratio non-negative for a positive close, so the
            // direction is carried only by performancePoints.
            val percentage = calculatePercentage(points.abs(), closePrice)
            percentage?.let {
                Performance(performancePoints, it, assetType)
            }
        } else {
            null
        }
    }

    private fun calculatePercentage(points: BigDecimal, closePrice: BigDecimal): BigDecimal? {
        return points.safeDivide(closePrice)?.let {
            // CEILING for negative values and FLOOR for positive ones both round toward zero, so
            // the ratio is truncated.
            it.setScale(
                PERFORMANCE_DECIMAL_PLACES,
                if (it < BigDecimal.ZERO) RoundingMode.CEILING else RoundingMode.FLOOR
            )
        }
    }

    private fun calculatePerformancePoints(points: BigDecimal, assetType: AssetDetailsType, pointMultiplier: BigDecimal): BigDecimal {
        return points.times(
            when (assetType) {
                // Indices keep raw points and ignore the multiplier; otherwise 2 points with
                // multiplier 10 give 20.
                AssetDetailsType.INDICES -> BigDecimal.ONE
                else -> pointMultiplier
            })
    }

    private fun calculatePoints(midPrice: BigDecimal, closePrice: BigDecimal): BigDecimal {
        return midPrice.minus(closePrice)
    }

    private fun calculateMidPrice(sellPrice: BigDecimal, buyPrice: BigDecimal): BigDecimal {
        // Halving always gives an exact result, so this divide cannot throw.
        return (sellPrice + buyPrice).divide(BigDecimal(2))
    }

    // Falls back to a rounded quotient when the exact result does not terminate.
    private fun BigDecimal.safeDivide(value: BigDecimal): BigDecimal? {
        // compareTo treats 0.00 as zero too, unlike equals, which also compares scale.
        if (value.compareTo(BigDecimal.ZERO) == 0) {
            return null
        }
        return try {
            // Exact division throws ArithmeticException when the quotient does not terminate, such
            // as 2 / 98.
            this.divide(value)
        } catch (arithmeticException: ArithmeticException) {
            this.divide(value, 10, RoundingMode.HALF_UP)
        }
    }
}
