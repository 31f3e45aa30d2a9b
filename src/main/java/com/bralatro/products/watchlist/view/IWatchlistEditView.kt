/*
 * Contract for a watchlist edit screen. It emits save requests and add-item clicks, and it takes
 * calls to show empty or duplicate name errors, open a product selector, show or clear a saving
 * state, and close. Each save request carries the entered watchlist information and whether a save
 * button click or back navigation triggered it.
 */
package com.bralatro.products.watchlist.view

import com.bralatro.products.listing.view.IProductNameListView

import io.reactivex.Observable

interface IWatchlistEditView : IProductNameListView {
    val saveClicksObservable: Observable<WatchlistSaveInformation>
    val addItemClicksObservable: Observable<Unit>

    fun displayEmptyNameError()
    fun displayEmptyNameErrorDialog()
    fun displayDuplicateNameError(name: String)
    fun displayDuplicateNameErrorDialog(name: String)

    fun showProductSelector()

    fun trackWatchlistCreatedIfInCreateMode()
    fun displaySavingState()
    fun dismissSavingState()
    fun dismiss()
    fun dismissWithFailure()

    data class WatchlistSaveInformation(
        val watchlistInformation: WatchlistInformation,
        val saveAction: SaveAction
    )

    enum class SaveAction {
        SAVE_BUTTON_CLICK,
        BACK_NAVIGATION,
    }
}
