/*
 * Formats prices with a grouped two-or-more-decimal pattern and shrinks the trailing digits that
 * lie beyond the precision implied by a point multiplier. Each price is formatted twice, at its
 * own decimal places and at the reduced places, and the smaller text starts where the reduced
 * string ends. Formatters are cached per decimal-place count.
 */
package com.bralatro.products.prices

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan

import com.bralatro.account.injection.AccountScope
import com.bralatro.iphone.utils.LocaleUtils
import com.bralatro.iphone.utils.NumberUtils
import com.bralatro.product.prices.usecase.PriceToDisplay

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

import javax.inject.Inject

import kotlin.math.log10

@AccountScope
class PriceFormatter @Inject constructor() {

    companion object {
        private const val DECIMAL_FORMAT = "###,###,##0.00"
    }

    private val locale = NumberUtils.instance.fixLocaleIfNeeded(LocaleUtils.instance.applicationLocale)
    private val formatSymbols = DecimalFormatSymbols(locale).apply { minusSign = '-' }
    private val formatters = mutableMapOf<Int, DecimalFormat>()

    fun formatToSpannableString(price: PriceToDisplay, pointMultiplier: BigDecimal): Spannable {
        val formatted = format(price)
        val formattedReduced = format(price.copy(decimalPlaces = getMaxFractions(pointMultiplier)))

        return formatted.toLastPartSpannableString(formattedReduced)
    }

    // Shrinks the digits that go beyond the length of the reduced-precision number.
    private infix fun String.toLastPartSpannableString(largeNumber: String): SpannableStringBuilder {
        var startFrom = length

        val sb = SpannableStringBuilder(this)
        // For example, a full "1.23456" and a reduced "1.2345" (length 6 < 7) shrink only the
        // final digit. If the strings match, startFrom stays at the full length and the span is
        // empty.
        if (startFromMaxLength(this, largeNumber, sb)) {
            startFrom = largeNumber.length
        }

        sb.setSpan(RelativeSizeSpan(0.8f), startFrom, sb.length, 0)

        return sb
    }

    private fun startFromMaxLength(fullNumber: String, largeNumber: String, sb: SpannableStringBuilder) =
        fullNumber != largeNumber && largeNumber.length < sb.length

    private fun format(price: PriceToDisplay) =
        getFormatter(price.decimalPlaces).format(price.price)

    private fun getFormatter(decimalPlates: Int) = formatters.getOrPut(decimalPlates) {
        DecimalFormat(DECIMAL_FORMAT, formatSymbols).apply {
            // FLOOR makes the reduced string of a positive price a prefix of the full one, so the
            // length comparison lines up digit by digit.
            roundingMode = RoundingMode.FLOOR
            minimumFractionDigits = decimalPlates
            maximumFractionDigits = decimalPlates
        }
    }

    /**
     * This gives the fraction digits one point covers, rounded: 10000 gives log10 4.0 plus 0.5,
     * truncated to 4.
     */
    private fun getMaxFractions(pointMultiplier: BigDecimal) =
        (log10(pointMultiplier.toInt().toDouble()) + 0.5).toInt()
}
