package com.bralatro.android.mvp.utils

import android.content.Context
import android.support.annotation.AttrRes
import android.support.annotation.ColorInt
import android.support.v4.content.ContextCompat
import android.util.TypedValue

/**
 * The colour the context's theme gives to a colour attribute, whether the theme sets a colour
 * value or a colour resource. An attribute the theme does not set gives 0, transparent.
 */
@ColorInt
fun Context.getThemeColor(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    if (!theme.resolveAttribute(attr, typedValue, true)) {
        return 0
    }
    return if (typedValue.resourceId != 0) ContextCompat.getColor(this, typedValue.resourceId) else typedValue.data
}
