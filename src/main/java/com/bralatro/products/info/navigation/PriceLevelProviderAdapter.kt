/*
 * Adapts a market price to the ticket's price-level provider interface under a fixed level number.
 */
package com.bralatro.products.info.navigation

import com.bralatro.product.prices.usecase.MarketPrice
import com.bralatro.ticket.standard.providers.PriceLevelProvider

import java.math.BigDecimal

internal class PriceLevelProviderAdapter(
    private val priceLevel: Int,
    private val marketPrice: MarketPrice
): PriceLevelProvider {

    override fun getLevel(): Int = priceLevel

    /**
     * The buy side reads the offer price, and the sell side reads the bid price.
     */
    override fun hasBuyLevel(): Boolean = marketPrice.offerPrice != null

    override fun getBuyPrice(): BigDecimal? =
        marketPrice.offerPrice?.value

    override fun getBuyVolume(): BigDecimal? =
        marketPrice.offerPrice?.volume

    override fun hasSellLevel(): Boolean = marketPrice.bidPrice != null

    override fun getSellPrice(): BigDecimal? =
        marketPrice.bidPrice?.value

    override fun getSellVolume(): BigDecimal? =
        marketPrice.bidPrice?.volume
}
