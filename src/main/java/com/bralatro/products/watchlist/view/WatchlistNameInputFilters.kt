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
            intArrayOf(15, 14, 13, 18, 26, 25, 28, 27, 0),
            true
        ),
        InputFilter.LengthFilter(32)
    )
}
