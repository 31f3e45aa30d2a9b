/*
 * Holds four optional decimal settings for a product, each null unless supplied.
 */
package com.bralatro.product.api

import java.math.BigDecimal

data class DynamicProductFinancialConfigurationTO(
    val stopEntryMinDistance: BigDecimal? = null,
    val stopLossMinDistance: BigDecimal? = null,
    val gsloMinDistance: BigDecimal? = null,
    val gsloPremium: BigDecimal? = null
)
