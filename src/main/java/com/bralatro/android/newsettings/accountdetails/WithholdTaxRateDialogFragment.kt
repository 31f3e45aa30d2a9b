/*
 * Shows a German withholding tax rate as a dialog that lists its three components. create stores
 * the GermanTax in the arguments bundle. When the base dialog asks for its content, getFragment
 * builds a list fragment titled with the withholding rate label and fills it from generateData,
 * which reads the tax back out of those arguments and formats each rate.
 */
package com.bralatro.android.newsettings.accountdetails

import android.os.Bundle

import com.bralatro.android.model.StringLiterals
import com.bralatro.android.model.setting.GermanTax
import com.bralatro.android.newsettings.SettingsAdapterBaseData
import com.bralatro.android.newsettings.SettingsDialogFragment
import com.bralatro.iphone.utils.NumberUtils

class WithholdTaxRateDialogFragment : SettingsDialogFragment<SettingsInfoListFragment>() {

    override fun getFragment(): SettingsInfoListFragment {
        return SettingsInfoListFragment().apply {
            setData(
                    StringLiterals.instance.ACCOUNT_DETAILS_WHT_RATE.toString(),
                    generateData()
            )
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun generateData() = buildList {
        // Throws IllegalStateException when the fragment was built without create, because the
        // arguments or the key are then missing. A value of another type stored under this key
        // fails the cast with ClassCastException instead.
        val tax = checkNotNull(arguments?.getSerializable(KEY_GERMAN_TAX_EXTRA) as GermanTax?) {
            "Should not display tax breakdown without german tax available"
        }

        // All three components go through the same percentageFromScaledNumber call with identical
        // arguments, so the rows are formatted alike.
        val capitalGainsTax = NumberUtils.instance.percentageFromScaledNumber(tax.capitalGainsTax, 1, false)
        val solidarySurcharge = NumberUtils.instance.percentageFromScaledNumber(tax.solidarySurcharge, 1, false)
        val churchTax = NumberUtils.instance.percentageFromScaledNumber(tax.churchTax, 1, false)
        // Rows appear in insertion order: capital gains tax, then solidarity surcharge, then
        // church tax.
        add(SettingsAdapterBaseData(StringLiterals.instance.ACCOUNT_DETAILS_WHT_RATE_CGT.toString(), capitalGainsTax))
        add(SettingsAdapterBaseData(StringLiterals.instance.ACCOUNT_DETAILS_WHT_RATE_SOL.toString(), solidarySurcharge))
        add(SettingsAdapterBaseData(StringLiterals.instance.ACCOUNT_DETAILS_WHT_RATE_CHR.toString(), churchTax))
    }

    companion object {
        private const val KEY_GERMAN_TAX_EXTRA = "german_tax"

        /**
         * Keeping the tax in the arguments bundle lets generateData read it again after the system
         * recreates the fragment.
         */
        fun create(germanTax: GermanTax): WithholdTaxRateDialogFragment {
            return WithholdTaxRateDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_GERMAN_TAX_EXTRA, germanTax)
                }
            }
        }
    }

}
