/*
 * An options-menu behavior with one toggle that controls whether product cells show their charts.
 * A tap flips the item's checked state and icon, stores the new value and sends an analytics
 * event. Between onStart and onStop, each emission from the stored setting's observable
 * invalidates the menu, so onPrepareOptionsMenu reloads the stored value into the item.
 */
package com.bralatro.products.listing.view

import android.app.Activity
import android.view.Menu
import android.view.MenuItem
import com.bralatro.android.R
import com.bralatro.android.behaviors.lifecycle.MenuWithTitleBehavior
import com.bralatro.android.ioc.di.applicationComponent
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.util.analytics.events.UserEvent
import com.bralatro.persistence.settings.usecase.ProductsSettingsProvider
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class ProductChartExpansionMenuItemBehavior(
    private val activityProvider: () -> Activity?,
    private val productsSettingsProvider: () -> ProductsSettingsProvider
) : MenuWithTitleBehavior(
    { activityProvider()!! },
    R.menu.products_expansion_menu,
    *arrayOf(
        MenuWithTitleBehavior.ItemDetails(
            R.id.action_expand_toggle,
            StringLiterals.instance.PRODUCTSv2_ACTIONS_PRODUCT_CELL_EXPAND_ALL.toString()
        ) {
            it.isChecked = !it.isChecked
            it.refreshExpandToggleIcon(it.isChecked)
            productsSettingsProvider().chartExpansionReference.storeSetting(it.isChecked)
            applicationComponent.analytics().trackEvent(UserEvent.MiniChartMenu(it.isChecked))

        }
    )
) {
    // Starts as an already-disposed Disposable, so onStop can dispose it even if onStart never
    // subscribed.
    private var expandedSubscription: Disposable = Disposables.disposed()

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The safe call skips menus that lack the toggle item.
        menu.findItem(R.id.action_expand_toggle)?.apply {
            isChecked = productsSettingsProvider().chartExpansionReference.setting
            this.refreshExpandToggleIcon(isChecked)
        }


    }

    override fun onStart() {
        super.onStart()
        expandedSubscription = productsSettingsProvider().chartExpansionReference.settingObservable.subscribe {
            // With the safe call, an emission while no activity is available does nothing.
            activityProvider()?.invalidateOptionsMenu()
        }
    }

    override fun onStop() {
        expandedSubscription.dispose()
        super.onStop()
    }
}

private fun MenuItem.refreshExpandToggleIcon(expanded: Boolean){
    // Expanded shows the hide-charts icon; collapsed shows the show-charts icon.
    setIcon(if(expanded) R.drawable.ic_hide_charts_24 else R.drawable.ic_show_charts_24)
}
