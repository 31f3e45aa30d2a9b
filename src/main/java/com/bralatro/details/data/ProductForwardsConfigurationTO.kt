/*
 * Holds forward-product settings as an immutable value: the rollover, last tradable and settlement
 * dates each paired with a text field, links to the parent and next-expiry products, and their
 * tradability states.
 */
package com.bralatro.details.data

import com.bralatro.product.data.ProductCodeTO
import java.math.BigDecimal
import java.util.Date

/**
 * Every property has a default, null except forwardsDateSummaries, which is an empty list, so an
 * instance can be built from any subset of arguments.
 */
data class ProductForwardsConfigurationTO(
    val lastRolloverDate: Date? = null,
    val lastRolloverDateDesc: String? = null,
    val lastTradableDate: Date? = null,
    val lastTradableDateDesc: String? = null,
    val settlementDate: Date? = null,
    val settlementDateDesc: String? = null,
    val parentProduct: ProductCodeTO? = null,
    val nextExpiryProductCode: ProductCodeTO? = null,
    val forwardTradabilityState: TradabilityStateType? = null,
    val forwardsDateSummaries: List<ForwardsDateSummaryTO> = emptyList(),
    val settlementSpread: BigDecimal? = null,
    val firstTradingDate: Date? = null,
    val parentProductIsVisible: Boolean? = null,
    val nextExpiryProductTradabilityState: TradabilityStateType? = null,
    val parentProductName: String? = null
)
