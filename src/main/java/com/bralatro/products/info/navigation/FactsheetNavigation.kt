/*
 * Opens the factsheet for a product. It optionally sets which factsheet view the app model should
 * show, then dispatches two events in turn: one to navigate to the factsheet overview screen, and
 * one that carries the product code and optional watchlist id.
 */
package com.bralatro.products.info.navigation

import com.bralatro.android.base.events.IEventDispatcher
import com.bralatro.android.events.navigate.NavigateEvent
import com.bralatro.android.events.navigate.SearchResponseListDetailInfoClickEvent
import com.bralatro.android.model.Activities
import com.bralatro.android.model.AppModel
import com.bralatro.android.model.FactsheetViews
import com.bralatro.android.model.ProductCode
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.product.translateToProto

import javax.inject.Inject

class FactsheetNavigation @Inject constructor(
    private val eventDispatcher: IEventDispatcher,
    private val appModel: AppModel) {

    fun navigate(toFactsheet: FactsheetViews?,
                 productCode: ProductCodeTO,
                 watchlistId: String?
    ) {
        // A null toFactsheet leaves the app model's current factsheet view as it was.
        toFactsheet?.let {
            appModel.setCurrentFactsheetView(it)
        }
        // The screen navigation event is dispatched before the product detail event; watchlistId
        // may be null and is passed on unchanged.
        eventDispatcher.dispatch(NavigateEvent.create(Activities
                .FACTSHEET_OVERVIEW))
        eventDispatcher.dispatch(SearchResponseListDetailInfoClickEvent
                .create(ProductCode
                        .createFrom(productCode.translateToProto()),
                        watchlistId))
    }
}
