/*
 * Callbacks for a product's menu actions, each keyed by product code: open a factsheet section,
 * add to a watchlist, or add a price alert.
 */
package com.bralatro.products.info.view

import com.bralatro.android.model.FactsheetViews
import com.bralatro.product.data.ProductCodeTO

interface IProductActionsListener {
    fun onNavigateToFactsheetClicked(productCode: ProductCodeTO, factsheetViewType: FactsheetViews)
    fun onAddToWatchlistClicked(productCode: ProductCodeTO)
    fun onAddToPriceAlertsClicked(productCode: ProductCodeTO)
}
