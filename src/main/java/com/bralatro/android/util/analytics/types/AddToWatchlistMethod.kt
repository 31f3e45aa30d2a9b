/*
 * Lists the ways an item is added to a watchlist, each with its reported string.
 */
package com.bralatro.android.util.analytics.types

enum class AddToWatchlistMethod(val value: String) {
    ADD("add"),
    FACTSHEET("factsheet"),
    MULTISELECT("multiselect")
}
