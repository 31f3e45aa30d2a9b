/*
 * Groups nine BigDecimal tax figures into one immutable value that Java serialization can write
 * and read.
 */
package com.bralatro.android.model.setting

import java.io.Serializable
import java.math.BigDecimal

/**
 * Generated equals uses BigDecimal.equals, which compares scale, so 1.0 and 1.00 make copies
 * unequal.
 */
data class GermanTax(
    val totalTaxRate: BigDecimal,
    val lossOffsetAccountBalanceInTaxCurrency: BigDecimal,
    val accruedTotalTaxAmount: BigDecimal,
    val accruedCapitalGain: BigDecimal,
    val capitalGainsTax: BigDecimal,
    val solidarySurcharge: BigDecimal,
    val churchTax: BigDecimal,
    val capitalGainsAllowance: BigDecimal,
    val unusedAllowance: BigDecimal
) : Serializable
