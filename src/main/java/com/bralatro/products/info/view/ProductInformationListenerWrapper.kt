/*
 * Forwards every callback to whatever listener the provider returns at the moment of the call. A
 * null result drops the event silently.
 */
package com.bralatro.products.info.view

import com.bralatro.android.model.FactsheetViews
import com.bralatro.product.data.ProductCodeTO

class ProductInformationListenerWrapper(
    private val itemListenerProvider: () -> IProductInformationListener?
) : IProductInformationListener {

    /**
     * The provider is invoked on each event, so replacing the target listener takes effect without
     * rebuilding this wrapper.
     */
    override fun onClicked(productCode: ProductCodeTO) {
        itemListenerProvider.invoke()
            ?.onClicked(productCode)
    }

    override fun onNavigateToFactsheetClicked(productCode: ProductCodeTO, factsheetViewType: FactsheetViews) {
        itemListenerProvider.invoke()
            ?.onNavigateToFactsheetClicked(productCode, factsheetViewType)
    }

    override fun onChartClicked(productCode: ProductCodeTO) {
        itemListenerProvider.invoke()
            ?.onChartClicked(productCode)
    }

    override fun onAddToWatchlistClicked(productCode: ProductCodeTO) {
        itemListenerProvider.invoke()
            ?.onAddToWatchlistClicked(productCode)
    }

    override fun onAddToPriceAlertsClicked(productCode: ProductCodeTO) {
        itemListenerProvider.invoke()
            ?.onAddToPriceAlertsClicked(productCode)
    }

}
