/*
 * Converts price data into the order ticket's Price model, carrying over reval rates, decimals,
 * staleness, high, low, open, close and stop and guaranteed-stop limits.
 */
package com.bralatro.products.info.navigation

import com.bralatro.product.prices.usecase.PriceData
import com.bralatro.ticket.standard.model.Price
import com.bralatro.ticket.standard.model.RevalRate

internal fun PriceData.toOrderTicketPrice(): Price {
    // With no bestPrice, providers is null; otherwise it is a one-element list whose single
    // provider is level 0.
    var providers = bestPrice?.let {
        listOf(PriceLevelProviderAdapter(0, it))
    }

    return Price(
        0,
        providers,
        RevalRate(revalRate.offer, revalRate.mid, revalRate.bid),
        decimalPoints,
        isStale,
        high,
        low,
        open,
        close,
        false,
        stopEntryMinDistance,
        stopLossMinDistance,
        gsloMinDistance,
        gsloPremium
    )
}
