/*
 * Shows a list of product codes, each with a chart, and sends taps on an item to factsheet
 * navigation or to the watchlist and price-alert actions. The list is filled only through
 * setProducts, which callers use and which the saved-state behavior also uses when it restores the
 * codes it stored from the adapter. Behaviors registered in init attach the watchlist action, the
 * chart expansion item and a title menu whose two items open multi-selection over the current
 * items. Dependencies are injected in onAttach, and the list view exists only after onCreateView.
 * So the behaviors read it and the settings provider through lambdas, and menu visibility checks
 * that the view is initialized.
 */
package com.bralatro.products.listing.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralatro.android.R
import com.bralatro.android.behaviors.lifecycle.MenuWithTitleBehavior
import com.bralatro.android.ioc.di.getAccountComponent
import com.bralatro.android.model.FactsheetViews
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.util.recyclerview.findFirstVisibleItemPosition
import com.bralatro.persistence.settings.usecase.ProductsSettingsProvider
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.products.info.actions.AddToWatchlistActionBehavior
import com.bralatro.products.info.actions.PriceAlertsActions
import com.bralatro.products.info.navigation.FactsheetNavigation
import com.bralatro.products.info.view.IProductInformationListener
import com.bralatro.products.search.presenter.ProductsFromSearchPresenter
import com.fsbarata.behaviors.SaveInstanceStateBehavior
import com.fsbarata.behaviors.framework.BehaviorFragment
import java.io.Serializable
import javax.inject.Inject

class ProductListFragment : BehaviorFragment() {

    companion object {

        /**
         * Request ids are kept distinct so the watchlist dialog result and the multi-selection
         * result can be told apart.
         */
        private const val SELECT_WATCHLIST_DIALOG_REQUEST_ID = 3
        private const val MULTI_SELECTION_REQUEST_ID = 4

        private const val TAG_SELECT_WATCHLIST_DIALOG = "tag_select_watchlist_dialog"

        private const val PRODUCT_CODES_KEY = "product_codes_key"

        fun newInstance(): ProductListFragment = ProductListFragment()
    }

    @Inject
    lateinit var presenter: ProductsFromSearchPresenter
    @Inject
    lateinit var factsheetNavigation: FactsheetNavigation
    @Inject
    lateinit var productsSettingsProvider: ProductsSettingsProvider

    /**
     * Set by the caller and forwarded to every factsheet navigation. It stays null when never set.
     */
    var watchlistId: String? = null

    /**
     * The view lambda defers reading product_list_view until the behavior needs it, because the
     * field is only assigned in onCreateView.
     */
    private val addToWatchlistActionBehavior = AddToWatchlistActionBehavior(
            this,
            { product_list_view },
            SELECT_WATCHLIST_DIALOG_REQUEST_ID,
            TAG_SELECT_WATCHLIST_DIALOG
    )

    /**
     * The host's requested visibility, remembered so that later list changes can re-evaluate the
     * menu without overriding the host's choice.
     */
    private var externallySetMenuVisibility = true

    private lateinit var product_list_view: ProductWithChartListView

    init {
        addBehavior(addToWatchlistActionBehavior)
        // The provider is passed as a lambda because injection happens in onAttach, after this
        // initializer has already run.
        addBehavior(ProductChartExpansionMenuItemBehavior(this::getActivity, { productsSettingsProvider }))

        addBehavior(
                MenuWithTitleBehavior(
                        { activity!! },
                        R.menu.menu_product_selection,
                        MenuWithTitleBehavior.ItemDetails(
                                R.id.action_select_add_to_watchlist,
                                StringLiterals.instance.OVERFLOW_ITEM_WATCHLIST.toString()
                        ) {
                            // Hands over the adapter's items as they are when the menu item is
                            // tapped, so the selection screen sees the list currently shown.
                            ProductMultiSelectionListActivity.startForWatchlist(
                                    activity!!,
                                    MULTI_SELECTION_REQUEST_ID,
                                    product_list_view.adapter.items
                            )
                        },
                        MenuWithTitleBehavior.ItemDetails(
                                R.id.action_select_add_to_pricealerts,
                                StringLiterals.instance.OVERFLOW_ITEM_PRICE_ALERT.toString()
                        ) {
                            ProductMultiSelectionListActivity.startForPriceAlerts(
                                    activity!!,
                                    MULTI_SELECTION_REQUEST_ID,
                                    product_list_view.adapter.items
                            )
                        }
                )
        )

        // The product codes are saved as a Serializable in a Bundle, and restoring them goes
        // through setProducts, so the scroll and menu handling apply there too.
        addBehavior(SaveInstanceStateBehavior(
                object : SaveInstanceStateBehavior.IRestoreable<Bundle> {
                    override fun restoreState(state: Bundle) {
                        // Recover state here
                        setProducts(state.getSerializable(PRODUCT_CODES_KEY) as List<ProductCodeTO>)
                    }

                    override fun saveState(): Bundle {
                        // Save state here
                        return Bundle().apply {
                            putSerializable(PRODUCT_CODES_KEY, product_list_view.adapter.items as Serializable)
                        }
                    }
                }
        ))
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are already set when the
        // base class's attach handling runs.
        getAccountComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.product_list_fragment, container, false)

        product_list_view = view.findViewById(R.id.product_list_view)

        // At this point product_list_view has just been assigned, so re-evaluating visibility can
        // use the adapter's items. Before this it always evaluated to hidden.
        setHasOptionsMenu(true)
        updateMenuVisibility()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        product_list_view.itemListener = object : IProductInformationListener {

            // A plain tap passes no view type, while a chart tap asks for CHART and the factsheet
            // callback passes its own type.
            override fun onClicked(productCode: ProductCodeTO) {
                factsheetNavigation.navigate(
                        null,
                        productCode,
                        watchlistId
                )
            }

            override fun onChartClicked(productCode: ProductCodeTO) {
                factsheetNavigation.navigate(
                        FactsheetViews.CHART,
                        productCode,
                        watchlistId
                )
            }

            override fun onNavigateToFactsheetClicked(productCode: ProductCodeTO, factsheetViewType: FactsheetViews) {
                factsheetNavigation.navigate(
                        factsheetViewType,
                        productCode,
                        watchlistId
                )
            }

            override fun onAddToWatchlistClicked(productCode: ProductCodeTO) {
                addToWatchlistActionBehavior.addToWatchlist(listOf(productCode))
            }

            override fun onAddToPriceAlertsClicked(productCode: ProductCodeTO) {
                PriceAlertsActions.addProduct(productCode)
            }
        }
    }

    /**
     * The list is replaced in place and the view scrolls back to the first visible index, so
     * refreshing keeps the user's place. For example, if row 5 was at the top, the new list is
     * shown from row 5. On a first fill nothing is visible, the call gives -1 and the view scrolls
     * to 0. Visibility is re-evaluated last so that an empty list hides the menu.
     */
    fun setProducts(productCodes: List<ProductCodeTO>) {
        // Keep the current scroll position; fall back to the top when nothing is visible
        val position = product_list_view.findFirstVisibleItemPosition().takeIf { it != -1 } ?: 0

        product_list_view.adapter.items = productCodes
        product_list_view.scrollToPosition(position)

        updateMenuVisibility()
    }

    /**
     * The base visibility is not set directly. The request is stored and combined with the list
     * state instead.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        externallySetMenuVisibility = menuVisible
        updateMenuVisibility()
    }

    /**
     * For example, a host request of true with 3 items shows the menu, but 0 items hides it. A
     * request of false hides it whatever the list holds. The isInitialized check guards calls made
     * before onCreateView.
     */
    private fun updateMenuVisibility() =
            super.setMenuVisibility(externallySetMenuVisibility && ::product_list_view.isInitialized && product_list_view.adapter.items.isNotEmpty())

}
