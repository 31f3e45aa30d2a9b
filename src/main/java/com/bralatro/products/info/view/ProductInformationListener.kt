/*
 * Turns product item events into actions. Clicks and factsheet choices go to FactsheetNavigation,
 * watchlist additions go to AddToWatchlistActionBehavior as a one-item list, and price alerts go
 * to PriceAlertsActions. The optional watchlistId goes along on every navigation except chart
 * clicks.
 */
package com.bralatro.products.info.view

import com.bralatro.android.model.FactsheetViews
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.products.info.actions.AddToWatchlistActionBehavior
import com.bralatro.products.info.actions.PriceAlertsActions
import com.bralatro.products.info.navigation.FactsheetNavigation

class ProductInformationListener(
    private val factsheetNavigation: FactsheetNavigation,
    private val addToWatchlistActionBehavior: AddToWatchlistActionBehavior,
    private val watchlistId: String? = null
) : IProductInformationListener {
    override fun onClicked(productCode: ProductCodeTO) {
        // A null toFactsheet leaves the default section choice to FactsheetNavigation.
        factsheetNavigation.navigate(
            toFactsheet = null,
            productCode = productCode,
            watchlistId = watchlistId
        )
    }

    override fun onChartClicked(productCode: ProductCodeTO) {
        // Passes a null watchlistId even when one was supplied.
        factsheetNavigation.navigate(
            toFactsheet = FactsheetViews.CHART,
            productCode = productCode,
            watchlistId = null
        )
    }

    override fun onNavigateToFactsheetClicked(productCode: ProductCodeTO, factsheetViewType: FactsheetViews) {
        factsheetNavigation.navigate(factsheetViewType, productCode, watchlistId)
    }

    override fun onAddToWatchlistClicked(productCode: ProductCodeTO) {
        addToWatchlistActionBehavior.addToWatchlist(listOf(productCode))
    }

    override fun onAddToPriceAlertsClicked(productCode: ProductCodeTO) {
        // Called directly on PriceAlertsActions rather than through an injected dependency.
        PriceAlertsActions.addProduct(productCode)
    }
}
