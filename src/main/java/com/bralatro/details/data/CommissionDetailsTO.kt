/*
 * Holds one commission type's settings; every amount, the currency and the display value are
 * optional, defaulting to null.
 */
package com.bralatro.details.data

import java.math.BigDecimal

data class CommissionDetailsTO(
    val commissionType: CommissionType,
    val minimumCommission: BigDecimal? = null,
    val commission: BigDecimal? = null,
    val bipsThresholdAmount: BigDecimal? = null,
    val commissionCurrency: String? = null,
    val commissionDisplayVal: BigDecimal? = null
)
