/*
 * View contract for showing the withholding tax paid, which may be null.
 */
package com.bralatro.android.newsettings.accountdetails

import java.math.BigDecimal

interface IAccountSettingsView {
    fun showWithholdingTaxPaid(taxPaidValue: BigDecimal?)
}
