/*
 * One margin rate tier, where only upperLimitUnits may be null.
 */
package com.bralatro.details.data

import java.math.BigDecimal

data class TieredMarginRateTO(
    val upperLimitUnits: Int? = null,
    val marginRate: BigDecimal
)
