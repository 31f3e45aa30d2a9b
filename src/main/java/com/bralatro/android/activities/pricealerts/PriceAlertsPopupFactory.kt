/*
 * Builds the popup menu for one price alert row, whose model is kept in the view's tag, and turns
 * menu choices into dispatched events. create inflates the menu, retitles each item from string
 * literals, hides the items left without a title, and routes clicks to
 * handlePriceAlertInfoMenuItemSelect. That handler reads the same tag again and wraps it in a
 * one-element list for the chosen event.
 */
package com.bralatro.android.activities.pricealerts

import android.support.v7.widget.PopupMenu
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import com.bralatro.android.R
import com.bralatro.android.events.base.EventDispatcher
import com.bralatro.android.events.pricealerts.CreatePriceAlertsActionEvent
import com.bralatro.android.events.pricealerts.DeletePriceAlertsActionEvent
import com.bralatro.android.events.pricealerts.ResetPriceAlertsActionEvent
import com.bralatro.android.model.PriceAlertModel
import com.bralatro.android.model.StringLiterals

object PriceAlertsPopupFactory {
    fun create(view: View): PopupMenu? {
        // No popup is built when the tag is null, and a non-null tag of another type throws on the
        // cast.
        val priceAlertModel = view.tag as PriceAlertModel? ?: return null

        val popupMenu = PopupMenu(view.context, view, Gravity.END)
        popupMenu.menuInflater.inflate(R.menu.price_alert_info_view_popup_menu, popupMenu.menu)

        val menu = popupMenu.menu
        (0 until menu.size()).forEach { i ->
            val item = menu.getItem(i)
            val title = when (item.itemId) {
                R.id.price_alert_info_menu_copy -> StringLiterals.instance.PRICE_ALERTS_DUPLICATE
                R.id.price_alert_info_menu_delete -> StringLiterals.instance.PRICE_ALERTS_DELETE
                R.id.price_alert_info_menu_reset ->
                    if (priceAlertModel.isTriggered)
                        StringLiterals.instance.PRICE_ALERTS_RESET
                    else "" // toString is done below
                else -> ""
            }
            item.title = title.toString()
            // An empty title hides the item. For an alert with isTriggered false, reset gets ""
            // and disappears, and so does any item whose id is not listed above.
            item.isVisible = item.title.isNotEmpty()
        }
        popupMenu.setOnMenuItemClickListener { item -> handlePriceAlertInfoMenuItemSelect(item, view); true }
        return popupMenu
    }

    private fun handlePriceAlertInfoMenuItemSelect(item: MenuItem, v: View) {
        val priceAlertModels = listOf(v.tag as PriceAlertModel)
        // Any id other than these three throws, so the inflated menu must hold only these items.
        val event = when (item.itemId) {
            R.id.price_alert_info_menu_copy -> CreatePriceAlertsActionEvent.createForPriceAlerts(priceAlertModels, CreatePriceAlertsActionEvent.SourceAction.PRICE_ALERTS)
            R.id.price_alert_info_menu_delete -> DeletePriceAlertsActionEvent.create(priceAlertModels)
            R.id.price_alert_info_menu_reset -> ResetPriceAlertsActionEvent.create(priceAlertModels)
            else -> throw IllegalArgumentException()
        }
        EventDispatcher.instance.dispatch(event)
    }
}
