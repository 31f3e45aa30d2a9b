package com.bralatro.products.info.navigation

import com.bralatro.product.prices.usecase.MarketPrice
import com.bralatro.ticket.standard.providers.PriceLevelProvider

import java.math.BigDecimal

/**
 * Exposes a MarketPrice as a single ticket price level.
 */
internal class PriceLevelProviderAdapter(
    override val level: Int,
    private val marketPrice: MarketPrice
): PriceLevelProvider {

    /**
     * Offer is the buy side and bid the sell side.
     */
    override fun hasBuyLevel(): Boolean = marketPrice.offerPrice != null

    /**
     * A missing offer gives no buy level, and buy price and volume are null.
     */
    override val buyPrice: BigDecimal?
        get() = marketPrice.offerPrice?.value

    override val buyVolume: BigDecimal?
        get() = marketPrice.offerPrice?.volume

    override fun hasSellLevel(): Boolean = marketPrice.bidPrice != null

    /**
     * A missing bid gives no sell level, and sell price and volume are null.
     */
    override val sellPrice: BigDecimal?
        get() = marketPrice.bidPrice?.value

    override val sellVolume: BigDecimal?
        get() = marketPrice.bidPrice?.volume
}
