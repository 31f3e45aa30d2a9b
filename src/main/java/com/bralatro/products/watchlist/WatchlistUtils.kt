/*
 * Builds the product selection limit for watchlists by pairing the configured maximum watchlist
 * product count with a message string from the string literals.
 */
package com.bralatro.products.watchlist

import com.bralatro.android.model.AppConfigurationUtil
import com.bralatro.android.model.StringLiterals
import com.bralatro.products.search.view.ProductSelectionLimitParameters

fun createWatchlistProductLimitParameters(): ProductSelectionLimitParameters =
    ProductSelectionLimitParameters(
        AppConfigurationUtil.instance.maxProductsInWatchlist,
        StringLiterals.instance.PRODUCTSv2_WATCHLIST_TOAST_MAXPRODUCTS.toString()
    )
