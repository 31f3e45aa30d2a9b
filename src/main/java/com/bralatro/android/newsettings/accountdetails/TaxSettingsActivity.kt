/*
 * Shows the tax settings screen as a layout of labelled tax rows. onCreate sets each row's title
 * and tooltip once, and the injected TaxSettingsPresenter then pushes amounts in through the
 * ITaxSettingsView setters. The initializer registers shared activity behaviors, including a
 * PresenterBehavior that receives the presenter lazily through a lambda. onCreate must inject and
 * bind the rows before any setter runs, because each setter writes to a lateinit row. Amounts are
 * formatted as cash with HALF_UP rounding: the reserved tax uses the locale currency and the other
 * amounts use euros.
 */
package com.bralatro.android.newsettings.accountdetails

import android.os.Bundle
import android.view.View
import com.bralatro.android.R
import com.bralatro.android.authentication.fast.FastAuthenticationActivityBehavior
import com.bralatro.android.behaviors.activity.AnalyticsActivityBehavior
import com.bralatro.android.behaviors.activity.BindServiceActivityBehavior
import com.bralatro.android.behaviors.activity.DialogDisplayerBehaviour
import com.bralatro.android.behaviors.activity.LegacySupportActivityBehaviour
import com.bralatro.android.behaviors.activity.LockOrientationActivityBehavior
import com.bralatro.android.behaviors.activity.LogoutMenuItemActivityBehavior
import com.bralatro.android.behaviors.activity.LowMemoryActivityBehavior
import com.bralatro.android.behaviors.lifecycle.PresenterBehavior
import com.bralatro.android.ioc.di.getAccountComponent
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.newsettings.controls.CapitalGainsTaxSettingView
import com.bralatro.android.newsettings.controls.TaxSettingView
import com.bralatro.iphone.utils.LocaleUtils
import com.bralatro.iphone.utils.NumberUtils
import com.fsbarata.behaviors.ToolbarBackActivityBehavior
import com.fsbarata.behaviors.framework.BehaviorActivity
import java.math.BigDecimal
import java.math.RoundingMode.HALF_UP
import javax.inject.Inject

class TaxSettingsActivity : BehaviorActivity(), ITaxSettingsView {

    /**
     * Filled by the account component in onCreate and read only through the PresenterBehavior
     * lambda, so nothing may touch it before injection.
     */
    @Inject lateinit var presenter: TaxSettingsPresenter

    private lateinit var reservedForWithholdingTax: TaxSettingView
    private lateinit var withholdingTaxPaid: TaxSettingView
    private lateinit var capitalGain: CapitalGainsTaxSettingView
    private lateinit var capitalGainAllowance: TaxSettingView
    private lateinit var taxableGain: TaxSettingView

    init {
        addBehavior(LegacySupportActivityBehaviour(this))
        addBehavior(AnalyticsActivityBehavior())
        addBehavior(LowMemoryActivityBehavior())
        addBehavior(LockOrientationActivityBehavior(this))
        addBehavior(BindServiceActivityBehavior(this))
        addBehavior(FastAuthenticationActivityBehavior(this))
        addBehavior(LogoutMenuItemActivityBehavior(this))
        addBehavior(DialogDisplayerBehaviour(this))
        addBehavior(ToolbarBackActivityBehavior(this, R.id.action_bar))
        // The lambda defers reading presenter, which stays uninitialized until inject runs in
        // onCreate; passing presenter directly here would throw, because a lateinit property
        // cannot be read before it is set.
        addBehavior(PresenterBehavior(this) { presenter })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before the findViewById lookups below, or they would not find the
        // rows.
        setContentView(R.layout.settings_witholding_tax_paid)
        title = StringLiterals.instance.MENU_SETTINGS.toString()

        // Account-scoped injection; presenter is usable only after this call.
        getAccountComponent().inject(this)

        reservedForWithholdingTax = findViewById<TaxSettingView>(R.id.settings_reserved_for_withholding_tax)
        withholdingTaxPaid = findViewById<TaxSettingView>(R.id.withholding_tax_paid)
        capitalGain = findViewById<CapitalGainsTaxSettingView>(R.id.capital_gains)
        capitalGainAllowance = findViewById<TaxSettingView>(R.id.capital_gains_allowance)
        taxableGain = findViewById<TaxSettingView>(R.id.taxable_gain)

        // These set only the static titles and tooltips; the amounts arrive later from the
        // presenter through the setters below.
        setupReservedForWitholdingTaxControl()
        setupWitholdingTaxPaidView()
        setupCapitalGainView()
        setupCapitalGainAllowanceView()
        setupTaxableGainAllowanceView()
    }

    private fun setupCapitalGainAllowanceView() {
        capitalGainAllowance.title.text = StringLiterals.instance.ACCOUNT_INFO_WHT_ALLOWANCE.toString()
    }

    private fun setupReservedForWitholdingTaxControl() {
        reservedForWithholdingTax.title.text = StringLiterals.instance.ACCOUNT_DETAILS_WHT_RESERVED.toString()
        reservedForWithholdingTax.summary.text = StringLiterals.instance.ACCOUNT_DETAILS_WHT_RESERVED_TOOLTIP.toString()
    }

    private fun setupWitholdingTaxPaidView() {
        withholdingTaxPaid.title.text = StringLiterals.instance.ACCOUNT_DETAILS_WHT_PAID.toString()
        // The paid row shows no tooltip, so its summary line is hidden rather than left empty.
        withholdingTaxPaid.summary.visibility = View.GONE
    }

    private fun setupCapitalGainView() {
        capitalGain.title.text = StringLiterals.instance.ACCOUNT_DETAILS_WHT_CAPITALGAIN.toString()
        capitalGain.summary.text = StringLiterals.instance.ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP.toString()
    }

    private fun setupTaxableGainAllowanceView() {
        taxableGain.title.text = StringLiterals.instance.ACCOUNT_DETAILS_WHT_TAXABLEGAIN.toString()
        taxableGain.summary.text = StringLiterals.instance.ACCOUNT_DETAILS_WHT_TAXABLEGAIN_TOOLTIP.toString()
    }

    override fun setReservedTax(taxReserve: BigDecimal?) {
        // The only setter that accepts null and formats with the locale currency instead of euros;
        // null is passed straight to cashFromNumber.
        reservedForWithholdingTax.value.text = NumberUtils.instance.cashFromNumber(taxReserve, LocaleUtils.instance.currency, HALF_UP)
    }

    override fun setWithholdingTax(accruedTotalTaxAmount: BigDecimal) {
        withholdingTaxPaid.value.text = NumberUtils.instance.cashFromNumber(accruedTotalTaxAmount, LocaleUtils.EURO_CURRENCY, HALF_UP)
    }

    override fun setCapitalGain(capitalGain: BigDecimal) {
        // The qualifier is needed because the parameter shadows the capitalGain row field.
        this.capitalGain.value.text = NumberUtils.instance.cashFromNumber(capitalGain, LocaleUtils.EURO_CURRENCY, HALF_UP)
    }

    override fun setCapitalGainAllowance(capitalGainsAllowance: BigDecimal) {
        capitalGainAllowance.value.text = NumberUtils.instance.cashFromNumber(capitalGainsAllowance, LocaleUtils.EURO_CURRENCY, HALF_UP)
    }

    override fun setUnusedAllowance(unusedAllowance: BigDecimal) {
        // The allowance row uses its summary line for the unused part.
        // ACCOUNT_INFO_WHT_ALLOWANCE_AVAIL is a format template filled with the formatted cash
        // amount, while the row's value, set in setCapitalGainAllowance, shows the full allowance.
        capitalGainAllowance.summary.text = StringLiterals.instance.ACCOUNT_INFO_WHT_ALLOWANCE_AVAIL
                .format(NumberUtils.instance.cashFromNumber(unusedAllowance, LocaleUtils.EURO_CURRENCY, HALF_UP))
    }

    override fun setTaxableGain(taxableGain: BigDecimal) {
        // The qualifier is needed because the parameter shadows the taxableGain row field.
        this.taxableGain.value.text = NumberUtils.instance.cashFromNumber(taxableGain, LocaleUtils.EURO_CURRENCY, HALF_UP)
    }
}
