/*
 * Shows a list of products for multi-selection and returns to the caller, which starts it for
 * result with a product list and a mode. The mode decides what the "add to" menu item does with
 * the selected codes: hand them to the watchlist action behavior, or pass them to price alerts.
 * Incoming codes are pushed to productCodesObservable, and the resolved items come back through
 * setItems into the adapter. The adapter's selection callback updates the title and two flags, and
 * onPrepareOptionsMenu reads those flags to set the menu icons and whether "add to" is enabled.
 */
package com.bralatro.products.listing.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.Menu

import com.bralatro.android.R
import com.bralatro.android.authentication.fast.FastAuthenticationActivityBehavior
import com.bralatro.android.behaviors.activity.AnalyticsActivityBehavior
import com.bralatro.android.behaviors.activity.BindServiceActivityBehavior
import com.bralatro.android.behaviors.activity.DialogDisplayerBehaviour
import com.bralatro.android.behaviors.activity.LegacySupportActivityBehaviour
import com.bralatro.android.behaviors.lifecycle.MenuWithTitleBehavior
import com.bralatro.android.behaviors.lifecycle.PresenterBehavior
import com.bralatro.android.ioc.di.accountComponent
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.widgets.ContentLoadingProgressBar
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.products.info.actions.AddToWatchlistActionBehavior
import com.bralatro.products.info.actions.IActivityResultCallback
import com.bralatro.products.info.actions.PriceAlertsActions
import com.bralatro.products.listing.presenter.ProductNameListPresenter
import com.bralatro.products.search.view.ProductItem
import com.fsbarata.behaviors.ToolbarBackActivityBehavior
import com.fsbarata.behaviors.framework.BehaviorActivity

import io.reactivex.subjects.BehaviorSubject

import java.io.Serializable

import javax.inject.Inject

class ProductMultiSelectionListActivity : BehaviorActivity(), IProductNameListView, IActivityResultCallback {
    companion object {

        private const val KEY_PRODUCTS_EXTRA = "products"
        private const val KEY_MODE_EXTRA = "mode"
        private const val KEY_PRODUCT_ITEMS_STATE = "product_items"

        private const val SELECT_WATCHLIST_DIALOG_REQUEST_ID = 3
        private const val TAG_SELECT_WATCHLIST_DIALOG = "tag_select_watchlist_dialog"

        fun startForWatchlist(activity: Activity, requestId: Int, products: List<ProductCodeTO>) {
            start(activity, requestId, products, Mode.WATCHLIST)
        }

        fun startForPriceAlerts(activity: Activity, requestId: Int, products: List<ProductCodeTO>) {
            start(activity, requestId, products, Mode.PRICE_ALERTS)
        }

        /**
         * Both the list and the mode are cast to Serializable, so the list passed in must be
         * serializable at runtime or the cast throws.
         */
        private fun start(activity: Activity, requestId: Int, products: List<ProductCodeTO>, mode: Mode) {
            val intent = Intent(activity, ProductMultiSelectionListActivity::class.java)
            intent.putExtra(KEY_PRODUCTS_EXTRA, products as Serializable)
            intent.putExtra(KEY_MODE_EXTRA, mode as Serializable)
            activity.startActivityForResult(intent, requestId)
        }

        /**
         * Reads back the list stored by start; it returns null when the extras are null or the key
         * is absent.
         */
        fun extrasToProducts(extras: Bundle?): List<ProductCodeTO>? {
            @Suppress("UNCHECKED_CAST")
            return extras?.getSerializable(KEY_PRODUCTS_EXTRA) as List<ProductCodeTO>?
        }

    }

    private enum class Mode {
        WATCHLIST,
        PRICE_ALERTS
    }

    @Inject
    lateinit var presenter: ProductNameListPresenter

    /**
     * A BehaviorSubject keeps the latest list, so a subscriber that arrives after onCreate has
     * emitted still receives it.
     */
    override val productCodesObservable = BehaviorSubject.create<List<ProductCodeTO>>()

    private val products_list_view by lazy { findViewById<RecyclerView>(R.id.products_list_view) }
    private val loader by lazy { findViewById<ContentLoadingProgressBar>(R.id.loader) }

    /**
     * The list view is passed as a lambda so it is only looked up when the behavior needs it,
     * after setContentView has run.
     */
    private val addToWatchlistActionBehavior =
            AddToWatchlistActionBehavior(
                    this, { products_list_view }, SELECT_WATCHLIST_DIALOG_REQUEST_ID, TAG_SELECT_WATCHLIST_DIALOG)

    /**
     * Each flag is compared with its previous value, so the menu is only rebuilt when a flag
     * flips. For example, with 3 items, selecting the third gives a count of 3, which equals the
     * size, so allProductsSelected turns true and the select-all icon switches. An empty list also
     * counts as all selected, because 0 equals 0.
     */
    private val adapter = ProductMultiSelectionAdapter { adapter, selectedCount ->
        title = StringLiterals.instance.PRODUCTSv2_WATCHLISTS_EDIT_SELECTED.format(selectedCount)
        val allProductsSelectedNow = selectedCount == adapter.items.size
        if (allProductsSelectedNow != allProductsSelected) {
            allProductsSelected = allProductsSelectedNow
            invalidateOptionsMenu()
        }
        val anyProductSelectedNow = selectedCount > 0
        if (anyProductSelectedNow != anyProductSelected) {
            anyProductSelected = anyProductSelectedNow
            invalidateOptionsMenu()
        }
    }

    /**
     * These flags are read by onPrepareOptionsMenu and by the select-all action, which uses
     * allProductsSelected to choose between selectNone and selectAll.
     */
    private var allProductsSelected = false
    private var anyProductSelected = false

    private lateinit var menuBehavior: MenuWithTitleBehavior

    init {
        addBehavior(LegacySupportActivityBehaviour(this))
        addBehavior(AnalyticsActivityBehavior())
        addBehavior(BindServiceActivityBehavior(this))
        addBehavior(FastAuthenticationActivityBehavior(this))
        addBehavior(DialogDisplayerBehaviour(this))
        addBehavior(ToolbarBackActivityBehavior(this, R.id.action_bar))

        // The presenter is supplied through a lambda because the lateinit field is only set by the
        // injection in onCreate.
        addBehavior(PresenterBehavior(this) { presenter })
        addBehavior(addToWatchlistActionBehavior)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.product_multi_selection_list_activity)

        // The activity must be started through start: if the mode extra is missing, the cast to
        // the non-null Mode throws.
        val mode = intent.extras?.getSerializable(KEY_MODE_EXTRA) as Mode
        val modeMenuItem = when (mode) {
            Mode.WATCHLIST -> MenuWithTitleBehavior.ItemDetails(
                    R.id.action_add_to, StringLiterals.instance.OVERFLOW_ITEM_WATCHLIST.toString(),
                    { addToWatchlistActionBehavior.addToWatchlist(adapter.getSelectedItems().map { it.code }) })
            Mode.PRICE_ALERTS -> MenuWithTitleBehavior.ItemDetails(
                    R.id.action_add_to, StringLiterals.instance.OVERFLOW_ITEM_PRICE_ALERT.toString(),
                    { PriceAlertsActions.addProducts(adapter.getSelectedItems().map { it.code }) })
        }
        // This behavior is built here rather than in init because its first item depends on the
        // mode. It is removed again in onDestroy.
        menuBehavior = MenuWithTitleBehavior({ this@ProductMultiSelectionListActivity }, R.menu.menu_multi_select, modeMenuItem,
                MenuWithTitleBehavior.ItemDetails(
                        R.id.action_select_all, StringLiterals.instance.LIBRARY_ALL.toString(),
                        { if (allProductsSelected) adapter.selectNone() else adapter.selectAll() }))
        addBehavior(menuBehavior)

        supportActionBar?.run {
            setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
        }

        // The title starts at zero selected, because the adapter callback has not fired yet.
        title = StringLiterals.instance.PRODUCTSv2_WATCHLISTS_EDIT_SELECTED.format(0)
        products_list_view.adapter = adapter

        // The presenter field is only set from this point on.
        accountComponent.inject(this)

        // On recreation, the saved items are resubmitted and the subject is completed without a
        // value, so the products from the extras are not emitted a second time.
        @Suppress("UNCHECKED_CAST")
        val savedItems = savedInstanceState?.getSerializable(KEY_PRODUCT_ITEMS_STATE) as List<ProductMultiSelectionAdapter.Item>?
        if (savedItems != null) {
            adapter.submitList(savedItems)
            productCodesObservable.onComplete()
        } else {
            extrasToProducts(intent?.extras)?.let { productCodesObservable.onNext(it) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // An empty list is not saved, so a recreation that happens before any items arrived falls
        // back to emitting the extras again.
        adapter.items.takeUnless { it.isEmpty() }?.let {
            outState.putSerializable(KEY_PRODUCT_ITEMS_STATE, it as Serializable)
        }
    }

    /**
     * Returns true so the menu is shown. The "add to" item stays disabled and grey until at least
     * one product is selected.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)

        menu.findItem(R.id.action_select_all)?.run {
            setIcon(if (allProductsSelected) R.drawable.ic_select_none else R.drawable.ic_select_all)
        }

        menu.findItem(R.id.action_add_to)?.run {
            isEnabled = anyProductSelected
            setIcon(if (anyProductSelected) R.drawable.ic_add_white else R.drawable.ic_add_grey)
        }

        return true
    }

    /**
     * The menu behavior was added in onCreate, so it is removed here before the base class tears
     * down.
     */
    override fun onDestroy() {
        removeBehavior(menuBehavior)
        super.onDestroy()
    }

    override fun setItems(items: List<ProductItem>) {
        adapter.setItems(items)
    }

    override fun displayLoadingState() {
        loader.show()
    }

    override fun dismissLoadingState() {
        loader.hide()
    }

    /**
     * Sends the callback into this activity's own onActivityResult.
     */
    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) =
            onActivityResult(requestCode, resultCode, data)

}
