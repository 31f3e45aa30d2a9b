/*
 * Works out a two-letter country code for the device by trying the SIM, then the network, then the
 * configured locale, and reads a colour from a theme attribute.
 */
package com.bralatro.android.util.extensions

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.support.annotation.AttrRes
import android.telephony.TelephonyManager
import android.util.TypedValue

fun Context.getUserCountry(): String {
    val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    val simCountry = tm.simCountryIso
    // A source is used only if its code has exactly two characters; null or other lengths fall
    // through to the next source.
    return if (simCountry?.count() == DEVICE_COUNTRY_ISO_CODE_LETTERS) {
        simCountry
    } else {
        val networkCountry = tm.networkCountryIso
        // On CDMA phones the network value is never used, so without a valid SIM code they go
        // straight to the locale.
        if (networkCountry?.count() == DEVICE_COUNTRY_ISO_CODE_LETTERS &&
            tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
            networkCountry
        } else {
            getLocale() // Fall back for devices without sim card and network info
        }
    }
}

private fun Context.getLocale(): String {
    val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        resources.configuration.locales[0]
    } else {
        @Suppress("DEPRECATION")
        resources.configuration.locale
    }
    // take(2) caps longer values; an empty country comes back as an empty string.
    return locale.country.take(DEVICE_COUNTRY_ISO_CODE_LETTERS)
}

fun Context.getAttributeColor(@AttrRes attribute: Int): Int {
    val typedValue = TypedValue()

    // Resolve the colour attribute
    obtainStyledAttributes(typedValue.data, intArrayOf(attribute)).also {
        // Index 0 is the single requested attribute; if it does not resolve, Color.TRANSPARENT is
        // returned.
        val drawableResId = it.getColor(0, Color.TRANSPARENT)
        // The TypedArray must be recycled before the return, while it is still in hand.
        it.recycle()
        return drawableResId
    }
}

private const val DEVICE_COUNTRY_ISO_CODE_LETTERS = 2
