/*
 * Holds quote data with an optional best market price, deriving the best buy price from its offer
 * side and the best sell price from its bid side.
 */
package com.bralatro.product.prices.usecase

import java.math.BigDecimal

data class PriceData(
  val bestPrice: MarketPrice? = null,
  val revalRate: RevalRate,
  val high: BigDecimal? = null,
  val low: BigDecimal? = null,
  val open: BigDecimal? = null,
  val close: BigDecimal? = null,
  val pointMultiplier: BigDecimal? = null,
  val decimalPoints: Int,
  val isStale: Boolean = false,
  val stopEntryMinDistance: BigDecimal? = null,
  val stopLossMinDistance: BigDecimal? = null,
  val gsloMinDistance: BigDecimal? = null,
  val gsloPremium: BigDecimal? = null,
) {
  /**
   * Each derived value is null whenever bestPrice, or the chosen side of it, is null.
   */
  val bestBuyAvailablePrice: AvailablePrice? = bestPrice?.offerPrice
  val bestSellAvailablePrice: AvailablePrice? = bestPrice?.bidPrice
  val bestBuyPrice: BigDecimal? = bestBuyAvailablePrice?.value
  val bestSellPrice: BigDecimal? = bestSellAvailablePrice?.value
}
