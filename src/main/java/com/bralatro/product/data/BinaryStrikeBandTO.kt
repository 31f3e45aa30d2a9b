/*
 * Holds two optional decimal strike prices, both defaulting to null.
 */
package com.bralatro.product.data

import java.math.BigDecimal

public data class BinaryStrikeBandTO(
    public val strikePrice: BigDecimal? = null,
    public val strikePriceAdditional: BigDecimal? = null
)
