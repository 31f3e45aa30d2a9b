package com.bralatro.products.watchlist.view

import android.text.InputFilter
import com.bralatro.android.util.StringBasedInputFilter

/*
 *  Responsible for filtering characters that can be used in a Watchlist name,
 *  and for limiting the name to 32 characters.
 */
class WatchlistNameInputFilters {
    /**
     * Android applies these filters in array order, so the character filter runs before the
     * 32-character cap is counted.
     */
    fun get(): Array<InputFilter> = arrayOf(
        StringBasedInputFilter(
            "^~<>|\\¬¦`^!*%+=\";[]{}<>!¡?¿*_%\"\n\r\t${'\u03C0'}",
            intArrayOf(
                Character.CONTROL.toInt(),
                Character.PARAGRAPH_SEPARATOR.toInt(),
                Character.LINE_SEPARATOR.toInt(),
                Character.PRIVATE_USE.toInt(),
                Character.CURRENCY_SYMBOL.toInt(),
                Character.MATH_SYMBOL.toInt(),
                Character.OTHER_SYMBOL.toInt(),
                Character.MODIFIER_SYMBOL.toInt(),
                Character.UNASSIGNED.toInt()
            ),
            true
        ),
        InputFilter.LengthFilter(32)
    )
}
