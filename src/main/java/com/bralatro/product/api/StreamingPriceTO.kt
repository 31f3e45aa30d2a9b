/*
 * Holds one streaming price update for a product as a plain value; every field except the product
 * code has a default, so a caller sets only what an update carries.
 */
package com.bralatro.product.api

import com.bralatro.product.data.PriceLadderLevelTO
import com.bralatro.product.data.PriceStateType
import com.bralatro.product.data.ProductCodeTO
import java.math.BigDecimal

/**
 * The proto conversion never passes state, so converted updates keep AVAILABLE; nullable fields
 * stay null when the proto lacks them.
 */
public data class StreamingPriceTO(
    val productCode: ProductCodeTO,
    val state: PriceStateType = PriceStateType.AVAILABLE,
    val bestPrice: PriceLadderLevelTO? = null,
    val isStalePrice: Boolean? = null,
    val revalBidPrice: BigDecimal? = null,
    val revalOfferPrice: BigDecimal? = null,
    val high: BigDecimal? = null,
    val low: BigDecimal? = null,
    val open: BigDecimal? = null,
    val close: BigDecimal? = null,
    val isFullUpdate: Boolean? = null,
    val decimalPoints: Int? = null,
    val currency: String? = null,
    val pointMultiplier: BigDecimal? = null,
    val accessLevel: String? = null,
    val dynamicProductFinancialConfiguration: DynamicProductFinancialConfigurationTO? = null
)
