/*
 * Holds one product's trading configuration as a plain immutable value: price currency and
 * precision, quantity bounds, which order types are allowed, minimum-distance rules, guaranteed
 * stop-loss limits, tiered margin rates and commission details. It has no logic of its own, so any
 * validation of these values happens where they are read.
 */
package com.bralatro.details.data

import java.math.BigDecimal

/**
 * Required parameters without defaults are mixed in with defaulted ones, so callers that skip
 * optional fields must use named arguments. Omitted optional fields become null, except
 * tieredMarginRates, which becomes an empty list. As a data class, it compares by value and
 * supports copy to change individual fields.
 */
data class ProductFinancialConfigurationTO(
        val priceCurrency: String,

        val quantityNumberOfDP: BigDecimal,
        val amountSmallestFraction: BigDecimal,
        val fractionalPartRatio: BigDecimal,

        val pairCurrency: String? = null,
        val minQuantity: BigDecimal? = null,
        val maxQuantity: BigDecimal? = null,

        val isShortingAvailable: Boolean,
        val isPositionIncreasingDisallowed: Boolean,
        val isManualProduct: Boolean? = null,
        val isMarketOrderAllowed: Boolean,
        val isLimitOrderAllowed: Boolean,
        val isStopEntryAllowed: Boolean,
        val isTakeProfitOrderAllowed: Boolean,
        val isRegularStopLossOrderAllowed: Boolean,
        val isTrailingStopLossOrderAllowed: Boolean,
        val isGuaranteedStopLossOrderAllowed: Boolean,

        val applyLimitEntryMinDistance: Boolean,
        val applyTakeProfitMinDistance: Boolean,
        val applyStopEntryMinDistance: Boolean,
        val applyStopLossMinDistance: Boolean,

        val limitEntryMinDistance: BigDecimal,
        val takeProfitMinDistance: BigDecimal,

        val gsloPremiumRefund: BigDecimal? = null,
        val gsloMaxLongPositionSize: BigDecimal? = null,
        val gsloMaxShortPositionSize: BigDecimal? = null,
        val gsloClusterLimit: BigDecimal? = null,
        val applyGSLOMarginBuffer: Boolean? = null,
        val tieredMarginRates: List<TieredMarginRateTO> = listOf(),
        val commissionDetails: CommissionDetailsTO? = null,
        val defaultQuantity: BigDecimal? = null,
        val legacyMaxQuantity: BigDecimal? = null,
        val unitNumberOfDecimals: BigDecimal? = null,
        val pointMultiplier: BigDecimal? = null,
        val priceNumberOfDecimals: Int? = null,

        val isBearTradingAvailable: Boolean? = null,

        val pointRoundingFactor: BigDecimal? = null,
        val maxStrikePriceDistance: BigDecimal? = null,
        val amountNumberOfDecimals: Int? = null,
        val pointsNumberOfDecimals: Int? = null,
        val leverageNumberOfDecimals: Int? = null,
)
