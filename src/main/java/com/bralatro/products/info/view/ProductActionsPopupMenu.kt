/*
 * Popup menu, anchored at the end of a view, listing a product's actions. It hides the news and
 * sentiment items when the app configuration disables them, and sets localized titles on the rest.
 * Clicks go first to an optional external listener; if that listener does not consume the click,
 * the item ID is mapped to a call on IProductActionsListener for this product.
 */
package com.bralatro.products.info.view

import android.support.v7.widget.PopupMenu
import android.view.Gravity
import android.view.MenuItem
import android.view.View

import com.bralatro.android.R
import com.bralatro.android.model.AppConfigurationUtil
import com.bralatro.android.model.FactsheetViews
import com.bralatro.android.model.StringLiterals
import com.bralatro.product.data.ProductCodeTO

class ProductActionsPopupMenu(view: View, private val appConfigurationUtil: AppConfigurationUtil,
                              private val productCode: ProductCodeTO, private val listener: IProductActionsListener?) : PopupMenu(view.context, view, Gravity.END) {
    /**
     * Holds the caller's listener; setOnMenuItemClickListener stores it here instead of replacing
     * the internal dispatcher.
     */
    private var onMenuItemClickListener: PopupMenu.OnMenuItemClickListener? = null

    init {
        menuInflater.inflate(R.menu.product_actions_popup_menu, menu)

        // findItem with ?. skips items missing from the menu resource; disabled modules hide the
        // item rather than removing it.
        menu.findItem(R.id.price_information_menu_news)?.let {
            if (appConfigurationUtil.showNewsModule()) {
                it.title = StringLiterals.instance.OVERFLOW_ITEM_PRODUCT_NEWS.toString()
            } else {
                it.isVisible = false
            }
        }
        menu.findItem(R.id.price_information_menu_sentiment)?.let {
            if (appConfigurationUtil.showClientSentimentModule()) {
                it.title = StringLiterals.instance.OVERFLOW_ITEM_PRODUCT_SENTIMENT.toString()
            } else {
                it.isVisible = false
            }
        }
        menu.findItem(R.id.price_information_menu_overview)?.title = StringLiterals.instance.OVERFLOW_ITEM_PRODUCT_OVERVIEW.toString()
        menu.findItem(R.id.price_information_menu_chart)?.title = StringLiterals.instance.OVERFLOW_ITEM_PRODUCT_CHART.toString()
        menu.findItem(R.id.price_information_menu_add_to_watchlist)?.title = StringLiterals.instance.OVERFLOW_ITEM_WATCHLIST.toString()
        menu.findItem(R.id.price_information_menu_add_price_alert)?.title = StringLiterals.instance.OVERFLOW_ITEM_PRICE_ALERT.toString()

        // Calls super directly because this class's own override only stores the listener.
        super.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { item: MenuItem -> onMenuItemClick(item) })
    }

    override fun setOnMenuItemClickListener(menuItemClickListener: PopupMenu.OnMenuItemClickListener?) {
        this.onMenuItemClickListener = menuItemClickListener
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        // Only an explicit true from the external listener stops the built-in handling.
        return if (onMenuItemClickListener?.onMenuItemClick(item) == true) {
            true
        } else {
            when (item.itemId) {
                R.id.price_information_menu_overview -> listener?.onNavigateToFactsheetClicked(productCode, FactsheetViews.OVERVIEW)
                R.id.price_information_menu_chart -> listener?.onNavigateToFactsheetClicked(productCode, FactsheetViews.CHART)
                R.id.price_information_menu_news -> listener?.onNavigateToFactsheetClicked(productCode, FactsheetViews.NEWS)
                R.id.price_information_menu_sentiment -> listener?.onNavigateToFactsheetClicked(productCode, FactsheetViews.SENTIMENT)
                R.id.price_information_menu_add_to_watchlist -> listener?.onAddToWatchlistClicked(productCode)
                R.id.price_information_menu_add_price_alert -> listener?.onAddToPriceAlertsClicked(productCode)
                else -> {}
            }
            // Reports the click as handled even for unknown IDs or a null listener.
            true
        }
    }
}
