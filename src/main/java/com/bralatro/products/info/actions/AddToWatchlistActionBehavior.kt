/*
 * Runs the add-to-watchlist view as a lifecycle behavior driven by a host activity or fragment.
 * onCreate injects the presenter, onStart attaches this view to it and onStop detaches it. Callers
 * push product codes through addToWatchlist, which emits them on productCodesObservable. The
 * display and message methods are the view side of the interface the presenter receives. Product
 * codes travel inside a Bundle through the dialog helpers and come back in onWatchlistSelected,
 * which emits the chosen watchlist id with the codes, or in onCreateWatchlistSelected, which opens
 * the creation screen.
 */
package com.bralatro.products.info.actions

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.View

import androidx.core.os.bundleOf

import com.bralatro.android.buildfeatures.BuildConfigProvider
import com.bralatro.android.ioc.di.getAccountComponent
import com.bralatro.android.ioc.di.getApplicationComponent
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.util.analytics.events.UserEvent
import com.bralatro.android.util.analytics.types.AddToWatchlistMethod
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.products.info.presenter.AddProductsToWatchlistPresenter
import com.bralatro.products.info.view.IAddToWatchlistView
import com.bralatro.products.watchlist.view.WatchlistCreateOrEditActivity
import com.bralatro.settings.data.WatchlistElementTO
import com.fsbarata.behaviors.framework.AbstractLifecycleBehavior

import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

/**
 * This lifecycle behavior is used as part of the AddProductsToWatchlistPresenter to perform the
 * actual add to watchlist functionality. This should be used to handle adding a single or multiple
 * ProductCodeTO's to a watchlist
 * @param activityProvider Passes through to ActivityProvider
 * @param fragment If the single object of a IAddToWatchlistView isn't a Fragment then leave this null
 * @param viewProvider Passes through to ViewProvider
 * @param requestId Passes through to the SelectWatchlistDialog
 * @param dialogTag Passes through to the SelectWatchlistDialog
 **/
class AddToWatchlistActionBehavior private constructor(
    private val activityProvider: () -> FragmentActivity,
    private val fragment: Fragment?,
    private val viewProvider: () -> View,
    requestId: Int,
    dialogTag: String
) :
    AbstractLifecycleBehavior(), IAddToWatchlistView {

    /**
     * Set by getAccountComponent().inject(this) in onCreate. Reading it before then throws
     * UninitializedPropertyAccessException, so onStart must follow onCreate.
     */
    @Inject
    lateinit var presenter: AddProductsToWatchlistPresenter

    /**
     * Emits the chosen watchlist id paired with the product codes recovered from the dialog
     * bundle.
     */
    override val selectedWatchlistObservable = PublishSubject.create<Pair<String, List<ProductCodeTO>>>()
    /**
     * Emits each list passed to addToWatchlist. A PublishSubject delivers only to current
     * subscribers, so codes pushed while nothing is subscribed are dropped.
     */
    override val productCodesObservable = PublishSubject.create<List<ProductCodeTO>>()

    /**
     * Both helpers share requestId and dialogTag. This one routes a picked watchlist to
     * onWatchlistSelected and a create request to onCreateWatchlistSelected.
     */
    private val selectWatchlistDialogHelper: SelectWatchlistDialogHelper = SelectWatchlistDialogHelper(
        requestId,
        dialogTag,
        this::onCreateWatchlistSelected,
        this::onWatchlistSelected
    )

    /**
     * This helper gets only the create callback, so asking for a new watchlist from either dialog
     * ends in the same creation screen.
     */
    private val createWatchlistDialogHelper: CreateWatchlistDialogHelper = CreateWatchlistDialogHelper(
        requestId,
        dialogTag,
        this::onCreateWatchlistSelected
    )

    constructor(activity: FragmentActivity, viewProvider: () -> View, requestId: Int, dialogTag: String) : this(
        { activity },
        null,
        viewProvider,
        requestId,
        dialogTag
    )

    /**
     * The activity is read each time the provider is invoked, not at construction, so the !!
     * throws only if the fragment has no activity at that moment.
     */
    constructor(fragment: Fragment, viewProvider: () -> View, requestId: Int, dialogTag: String) : this(
        { fragment.activity!! },
        fragment,
        viewProvider,
        requestId,
        dialogTag
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getAccountComponent().inject(this)
    }

    override fun onStart() {
        super.onStart()

        presenter.attach(this)
    }

    override fun onStop() {
        // Detaches before calling super, which mirrors onStart, where attach runs after super.
        presenter.detach()

        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Both helpers are queried before the return because an inline || would skip the second
        // call once the first returned true.
        val onSelectWatchlistDialogActivityResult =
            selectWatchlistDialogHelper.onActivityResult(requestCode, resultCode, data)
        val onCreateWatchlistDialogActivityResult =
            createWatchlistDialogHelper.onActivityResult(requestCode, resultCode, data)

        return onSelectWatchlistDialogActivityResult || onCreateWatchlistDialogActivityResult
    }

    override fun trackAddProductsToWatchlist(name: String, productIds: List<ProductCodeTO>) {
        // A single code records ADD with its instrument code and product type name. More than one
        // code records MULTISELECT without instrument details. An empty list records nothing.
        when {
            productIds.size == 1 -> {
                val productId = productIds.first()
                getApplicationComponent().analytics().trackEvent(
                    UserEvent.AddToWatchlist(
                        watchlistName = name,
                        method = AddToWatchlistMethod.ADD,
                        instrumentId = productId.instrumentCode,
                        instrumentCategoryId = productId.productType?.name
                    )
                )
            }
            productIds.size > 1 -> getApplicationComponent().analytics()
                .trackEvent(
                    UserEvent.AddToWatchlist(
                        watchlistName = name,
                        method = AddToWatchlistMethod.MULTISELECT
                    )
                )
        }
    }

    fun addToWatchlist(productCodes: List<ProductCodeTO>) {
        productCodesObservable.onNext(productCodes)
    }

    override fun displaySelectWatchlistDialog(
        watchlists: List<WatchlistElementTO>,
        productCodes: List<ProductCodeTO>
    ) {
        // Uses the fragment's manager when the behavior was built with a fragment, and the
        // activity's manager otherwise. The codes ride in the bundle so the selection callback can
        // hand them back.
        selectWatchlistDialogHelper.displaySelectWatchlistDialog(
            fragment?.fragmentManager ?: activityProvider().supportFragmentManager,
            fragment,
            watchlists,
            packBundle(productCodes)
        )
    }

    override fun displayCreateWatchlistConfirmDialog(productCodes: List<ProductCodeTO>) {
        // On tablets the create dialog is never shown, and a not-available snackbar appears
        // instead.
        if (BuildConfigProvider.instance.isTablet) {
            Snackbar.make(
                viewProvider(),
                StringLiterals.instance.PRODUCTSv2_WATCHLIST_MSG_NOTAVAILABLE_BODY.toString(),
                Snackbar.LENGTH_LONG
            ).show()
        } else {
            createWatchlistDialogHelper.displayCreateWatchlistDialog(
                fragment?.fragmentManager ?: activityProvider().supportFragmentManager,
                fragment,
                packBundle(productCodes)
            )
        }
    }

    override fun showConfirmForWatchlistAdded() {
        Snackbar.make(
            viewProvider(),
            StringLiterals.instance.PRODUCTSv2_WATCHLIST_TOAST_ADDED_SUCCESSFULLY.toString(),
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun showErrorLimitExceeded() {
        Snackbar.make(
            viewProvider(),
            StringLiterals.instance.PRODUCTSv2_WATCHLIST_TOAST_MAXPRODUCTS.toString(),
            Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * Receives the bundle packed by either display method and opens the creation activity for
     * those product codes.
     */
    private fun onCreateWatchlistSelected(contextualBundle: Bundle) {
        WatchlistCreateOrEditActivity.startForCreation(
            activityProvider(), unpackBundle(contextualBundle)
        )
    }

    /**
     * For example, watchlist id "w1" with two codes emits Pair("w1", [code1, code2]) on
     * selectedWatchlistObservable.
     */
    private fun onWatchlistSelected(contextualBundle: Bundle, watchlistId: String) {
        selectedWatchlistObservable.onNext(
            watchlistId to unpackBundle(contextualBundle)
        )
    }

    /**
     * bundleOf stores a List through putSerializable, so the list passed in must be Serializable
     * at runtime or this call throws.
     */
    private fun packBundle(productCodes: List<ProductCodeTO>): Bundle {
        return bundleOf(
            KEY_PRODUCT_CODES to productCodes
        )
    }

    private fun unpackBundle(contextualBundle: Bundle): List<ProductCodeTO> {
        // Reverses packBundle. A bundle without KEY_PRODUCT_CODES yields null, and the cast to a
        // non-null List then throws.
        @Suppress("UNCHECKED_CAST")
        return contextualBundle.getSerializable(KEY_PRODUCT_CODES) as List<ProductCodeTO>
    }

    companion object {

        private const val KEY_PRODUCT_CODES = "product_codes"
    }
}
