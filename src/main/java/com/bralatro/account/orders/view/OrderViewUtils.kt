/*
 * Picks the text colour for a profit or loss amount.
 */
package com.bralatro.account.orders.view

import android.content.Context
import android.support.annotation.ColorInt
import android.support.v4.content.ContextCompat
import com.bralatro.android.R
import com.bralatro.android.mvp.utils.getThemeColor
import java.math.BigDecimal

@ColorInt
fun getProfitLossColor(context: Context, profitLoss: BigDecimal?): Int {
    // Null falls back to the theme's primary text colour, and zero counts as profit. BigDecimal
    // compares by value here, so 0.00 is profit and -0.01 is loss.
    return when {
        profitLoss == null -> {
            context.getThemeColor(android.R.attr.textColorPrimary)
        }
        profitLoss >= BigDecimal.ZERO -> {
            ContextCompat.getColor(context, R.color.profit)
        }
        else -> {
            ContextCompat.getColor(context, R.color.loss)
        }
    }
}
