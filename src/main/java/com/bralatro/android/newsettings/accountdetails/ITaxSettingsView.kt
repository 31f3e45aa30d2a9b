/*
 * View contract for the tax settings screen. Only the reserved tax may be null; the other setters
 * take non-null amounts.
 */
package com.bralatro.android.newsettings.accountdetails

import java.math.BigDecimal

interface ITaxSettingsView {
    fun setReservedTax(taxReserve: BigDecimal?)
    fun setWithholdingTax(accruedTotalTaxAmount: BigDecimal)
    fun setCapitalGain(capitalGain: BigDecimal)
    fun setCapitalGainAllowance(capitalGainsAllowance: BigDecimal)
    fun setUnusedAllowance(unusedAllowance: BigDecimal)
    fun setTaxableGain(taxableGain: BigDecimal)
}
