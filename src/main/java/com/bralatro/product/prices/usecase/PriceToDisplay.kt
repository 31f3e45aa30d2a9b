package com.bralatro.product.prices.usecase

import java.math.BigDecimal
import kotlin.math.log10

data class PriceToDisplay(
  val price: BigDecimal,
  val decimalPlaces: Int,
) {
  /**
   * Returns the point format of the monetary price [price]
   * based on the [decimalPlaces] and the point multiplier.
   *
   * For example, if [pointMultiplier] is 10, then we'd be converting monetary price
   * into points at a rate of 1 monetary unit to 10 points.
   *
   * Returns the points to display and the number of decimal places to use to display the points:
   * [decimalPlaces] reduced by the truncated base-10 logarithm of [pointMultiplier].
   */
  fun toPoints(pointMultiplier: BigDecimal): PointsToDisplay {
    val points = price.multiply(pointMultiplier)

    val p = pointMultiplier.toDouble()
    // Truncated toward zero. For example, multiplier 100 with 5 decimal places gives 3 point
    // places, while multiplier 50 gives log 1.69, truncated to 1, so 4.
    val log10 = log10(p).toInt()
    val pointDecimalPlaces = decimalPlaces - log10
    return PointsToDisplay(points, pointDecimalPlaces)
  }
}
