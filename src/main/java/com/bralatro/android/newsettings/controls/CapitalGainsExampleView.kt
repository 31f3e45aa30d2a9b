/*
 * Renders a fixed worked example of a capital gains breakdown as a table. It has six label/value
 * rows, running from a starting profit/loss through holding cost, commission, dividend and one
 * more adjustment row to the resulting capital gain. Nothing is computed and there are no setters:
 * the figures are literals formatted by cashFromNumber, and the labels come from StringLiterals.
 * Each of the three constructors inflates the same layout into this view, looks up the twelve
 * TextViews and writes the same texts, so a change to any row has to be repeated in all three.
 */
package com.bralatro.android.newsettings.controls

import android.content.Context
import android.util.AttributeSet
import android.widget.TableLayout
import android.widget.TextView

import com.bralatro.android.R
import com.bralatro.android.model.StringLiterals
import com.bralatro.iphone.utils.LocaleUtils
import com.bralatro.iphone.utils.NumberUtils

import java.math.BigDecimal

class CapitalGainsExampleView : TableLayout {

    /**
     * Each row is a label/value TextView pair. They are non-null vals assigned in every
     * constructor, which Kotlin requires because each constructor calls super directly instead of
     * delegating to another.
     */
    private val pl_label: TextView
    private val pl_value: TextView
    private val total_holding_cost_label: TextView
    private val total_holding_cost_value: TextView
    private val total_commisions_label: TextView
    private val total_commisions_value: TextView
    private val total_dividends_label: TextView
    private val total_dividends_value: TextView
    private val total_gslo_label: TextView
    private val total_gslo_value: TextView
    /**
     * Result row; its value is the total of the five rows above it.
     */
    private val capital_gains_label: TextView
    private val capital_gains_value: TextView

    /**
     * Used when the view is created from code with only a Context.
     */
    constructor(context: Context) : super(context) {
        // Passing this as the root attaches the layout's children to this TableLayout, so the
        // findViewById lookups below must come after this call to find them.
        inflate(context, R.layout.settings_capital_gain_example, this)

        // Each id has to exist in settings_capital_gain_example, since the lookups only search the
        // children inflated just above.
        pl_label = findViewById(R.id.pl_label)
        pl_value = findViewById(R.id.pl_value)

        total_holding_cost_label = findViewById(R.id.total_holding_cost_label)
        total_holding_cost_value = findViewById(R.id.total_holding_cost_value)

        total_commisions_label = findViewById(R.id.total_commisions_label)
        total_commisions_value = findViewById(R.id.total_commisions_value)

        total_dividends_label = findViewById(R.id.total_dividends_label)
        total_dividends_value = findViewById(R.id.total_dividends_value)

        total_gslo_label = findViewById(R.id.total_gslo_label)
        total_gslo_value = findViewById(R.id.total_gslo_value)

        capital_gains_label = findViewById(R.id.capital_gains_label)
        capital_gains_value = findViewById(R.id.capital_gains_value)

        // Fixed example figures for the capital gains breakdown
        pl_label.text = StringLiterals.instance.ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_TPL.toString()
        // Starting figure. This row and the final capital gains row pass
        // LocaleUtils.EURO_CURRENCY, while the four adjustment rows in between pass null.
        pl_value.text = NumberUtils.instance.cashFromNumber(BigDecimal.valueOf(1000L), LocaleUtils.EURO_CURRENCY, 2)
        total_holding_cost_label.text = StringLiterals.instance.ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_THC.toString()
        // Holding cost and commissions are written as negative literals, so their sign comes from
        // the number itself rather than from added text.
        total_holding_cost_value.text = NumberUtils.instance.cashFromNumber(BigDecimal.valueOf(-125L), null, 2)

        total_commisions_label.text = StringLiterals.instance.ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_TCM.toString()
        total_commisions_value.text = NumberUtils.instance.cashFromNumber(BigDecimal.valueOf(-20L), null, 2)

        total_dividends_label.text = StringLiterals.instance.ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_TDV.toString()
        // Dividends are the one positive adjustment, and only this row gets a literal plus sign
        // prepended to the formatted amount.
        total_dividends_value.text = "+" + NumberUtils.instance.cashFromNumber(BigDecimal.valueOf(50L), null, 2)

        total_gslo_label.text = StringLiterals.instance.ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_TGP.toString()
        // A zero adjustment, so it leaves the total below unchanged.
        total_gslo_value.text = NumberUtils.instance.cashFromNumber(BigDecimal.valueOf(0L), null, 2)

        capital_gains_label.text = StringLiterals.instance.ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_CG.toString()
        // Hard-coded result that agrees with the rows above: 1000 - 125 - 20 + 50 + 0 = 905.
        // Nothing sums the rows, so changing any figure means updating this literal by hand.
        capital_gains_value.text = NumberUtils.instance.cashFromNumber(BigDecimal.valueOf(905L), LocaleUtils.EURO_CURRENCY, 2)
    }

    /**
     * LayoutInflater calls this two-argument form when the view is declared in an XML layout. The
     * attrs are passed on to TableLayout and are not read by this class.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Same root attachment as in the first constructor. The layout resource is named once per
        // constructor, so renaming it means editing all three calls.
        inflate(context, R.layout.settings_capital_gain_example, this)

        pl_label = findViewById(R.id.pl_label)
        pl_value = findViewById(R.id.pl_value)

        total_holding_cost_label = findViewById(R.id.total_holding_cost_label)
        total_holding_cost_value = findViewById(R.id.total_holding_cost_value)

        total_commisions_label = findViewById(R.id.total_commisions_label)
        total_commisions_value = findViewById(R.id.total_commisions_value)

        total_dividends_label = findViewById(R.id.total_dividends_label)
        total_dividends_value = findViewById(R.id.total_dividends_value)

        total_gslo_label = findViewById(R.id.total_gslo_label)
        total_gslo_value = findViewById(R.id.total_gslo_value)

        capital_gains_label = findViewById(R.id.capital_gains_label)
        capital_gains_value = findViewById(R.id.capital_gains_value)

        // Fixed example figures for the capital gains breakdown
        pl_label.text = StringLiterals.instance.ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_TPL.toString()
        pl_value.text = NumberUtils.instance.cashFromNumber(BigDecimal.valueOf(1000L), LocaleUtils.EURO_CURRENCY, 2)
        total_holding_cost_label.text = StringLiterals.instance.ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_THC.toString()
        total_holding_cost_value.text = NumberUtils.instance.cashFromNumber(BigDecimal.valueOf(-125L), null, 2)

        total_commisions_label.text = StringLiterals.instance.ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_TCM.toString()
        total_commisions_value.text = NumberUtils.instance.cashFromNumber(BigDecimal.valueOf(-20L), null, 2)

        total_dividends_label.text = StringLiterals.instance.ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_TDV.toString()
        total_dividends_value.text = "+" + NumberUtils.instance.cashFromNumber(BigDecimal.valueOf(50L), null, 2)

        total_gslo_label.text = StringLiterals.instance.ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_TGP.toString()
        total_gslo_value.text = NumberUtils.instance.cashFromNumber(BigDecimal.valueOf(0L), null, 2)

        capital_gains_label.text = StringLiterals.instance.ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_CG.toString()
        capital_gains_value.text = NumberUtils.instance.cashFromNumber(BigDecimal.valueOf(905L), LocaleUtils.EURO_CURRENCY, 2)
    }

    constructor(
            context: Context, attrs: AttributeSet?,
            defStyleAttr: Int) : super(context, attrs) {
        inflate(context, R.layout.settings_capital_gain_example, this)

        pl_label = findViewById(R.id.pl_label)
        pl_value = findViewById(R.id.pl_value)

        total_holding_cost_label = findViewById(R.id.total_holding_cost_label)
        total_holding_cost_value = findViewById(R.id.total_holding_cost_value)

        total_commisions_label = findViewById(R.id.total_commisions_label)
        total_commisions_value = findViewById(R.id.total_commisions_value)

        total_dividends_label = findViewById(R.id.total_dividends_label)
        total_dividends_value = findViewById(R.id.total_dividends_value)

        total_gslo_label = findViewById(R.id.total_gslo_label)
        total_gslo_value = findViewById(R.id.total_gslo_value)

        capital_gains_label = findViewById(R.id.capital_gains_label)
        capital_gains_value = findViewById(R.id.capital_gains_value)

        // Fixed example figures for the capital gains breakdown
        pl_label.text = StringLiterals.instance.ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_TPL.toString()
        pl_value.text = NumberUtils.instance.cashFromNumber(BigDecimal.valueOf(1000L), LocaleUtils.EURO_CURRENCY, 2)
        total_holding_cost_label.text = StringLiterals.instance.ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_THC.toString()
        total_holding_cost_value.text = NumberUtils.instance.cashFromNumber(BigDecimal.valueOf(-125L), null, 2)

        total_commisions_label.text = StringLiterals.instance.ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_TCM.toString()
        total_commisions_value.text = NumberUtils.instance.cashFromNumber(BigDecimal.valueOf(-20L), null, 2)

        total_dividends_label.text = StringLiterals.instance.ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_TDV.toString()
        total_dividends_value.text = "+" + NumberUtils.instance.cashFromNumber(BigDecimal.valueOf(50L), null, 2)

        total_gslo_label.text = StringLiterals.instance.ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_TGP.toString()
        total_gslo_value.text = NumberUtils.instance.cashFromNumber(BigDecimal.valueOf(0L), null, 2)

        capital_gains_label.text = StringLiterals.instance.ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_CG.toString()
        // Same fixed result as in the other constructors; all three copies of 905 and of the row
        // literals must stay in step.
        capital_gains_value.text = NumberUtils.instance.cashFromNumber(BigDecimal.valueOf(905L), LocaleUtils.EURO_CURRENCY, 2)
    }
}
