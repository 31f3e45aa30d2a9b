/*
 * Lets the user search for products and pick a set of product codes, then hands the picks back to
 * the calling screen. Callers open it with start(), which packs the current selection and optional
 * limit parameters into Serializable extras; onCreate reads them back and gives both to the
 * adapter, which tracks the selection. Typed and submitted queries are pushed into
 * queriesObservable, exposed through IProductSelectionView, and results come back through
 * showProducts, the loader methods and displayNetworkError. Done and back both finish with
 * RESULT_OK and the adapter's selection under the same extra key, which callers decode with
 * extrasToSelectedProductCodes.
 */
package com.bralatro.products.search.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.bralatro.android.R
import com.bralatro.android.authentication.fast.FastAuthenticationActivityBehavior
import com.bralatro.android.behaviors.activity.AnalyticsActivityBehavior
import com.bralatro.android.behaviors.activity.BindServiceActivityBehavior
import com.bralatro.android.behaviors.activity.DialogDisplayerBehaviour
import com.bralatro.android.behaviors.activity.LegacySupportActivityBehaviour
import com.bralatro.android.behaviors.activity.LowMemoryActivityBehavior
import com.bralatro.android.behaviors.activity.ToolbarSearchActivityBehavior
import com.bralatro.android.behaviors.lifecycle.PresenterBehavior
import com.bralatro.android.connectivity.ConnectivityErrorView
import com.bralatro.android.ioc.di.getAccountComponent
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.mvp.common.view.IconTitleSubtitleView
import com.bralatro.android.widgets.ContentLoadingProgressBar
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.products.search.behaviors.ProductSearchResultsActivityBehavior
import com.bralatro.products.search.presenter.ProductSelectionPresenter
import com.fsbarata.behaviors.ToolbarBackActivityBehavior
import com.fsbarata.behaviors.framework.BehaviorActivity
import io.reactivex.subjects.BehaviorSubject
import java.io.Serializable
import javax.inject.Inject

class ProductSearchSelectionActivity : BehaviorActivity(), IProductSelectionView {

    companion object {
        /**
         * The same key carries the initial selection in and the final selection out.
         */
        const val SELECTED_PRODUCT_CODES_EXTRA = "selected_product_codes"
        const val LIMIT_PARAMETERS_EXTRA = "limit_parameters"

        fun start(
            activity: Activity,
            requestId: Int,
            selectedProductCodes: List<ProductCodeTO>,
            limitParameters: ProductSelectionLimitParameters? = null
        ) {
            val intent = Intent(activity, ProductSearchSelectionActivity::class.java).apply {
                putExtra(SELECTED_PRODUCT_CODES_EXTRA, selectedProductCodes as Serializable)
                // When no limits are given the extra is left out, so onCreate reads null and the
                // adapter gets no limits.
                limitParameters?.let { putExtra(LIMIT_PARAMETERS_EXTRA, it as Serializable) }
            }

            // The caller receives the result in onActivityResult with this requestId.
            activity.startActivityForResult(intent, requestId)
        }

        @Suppress("UNCHECKED_CAST")
        fun extrasToSelectedProductCodes(extras: Bundle?): List<ProductCodeTO>? {
            // Yields null when the bundle is null or lacks the key; callers use it on both the
            // launch intent and the result data.
            return extras?.getSerializable(SELECTED_PRODUCT_CODES_EXTRA) as List<ProductCodeTO>?
        }
    }

    @Inject
    lateinit var presenter: ProductSelectionPresenter

    private lateinit var adapter: ProductSearchSelectionAdapter

    private var limitParameters: ProductSelectionLimitParameters? = null

    private val loader by lazy { findViewById<ContentLoadingProgressBar>(R.id.loader) }
    private val error_view by lazy { findViewById<ConnectivityErrorView>(R.id.error_view) }
    private val empty_view by lazy { findViewById<IconTitleSubtitleView>(R.id.empty_view) }
    private val products_list_view by lazy { findViewById<RecyclerView>(R.id.products_list_view) }
    private val search_view by lazy { findViewById<SearchView>(R.id.search_view) }

    /**
     * A BehaviorSubject keeps the latest query, so a subscriber that attaches after typing has
     * started still gets the current text.
     */
    override val queriesObservable: BehaviorSubject<String> = BehaviorSubject.create<String>()
    override val existingProductItemCodesObservable: BehaviorSubject<String> = BehaviorSubject.create<String>()

    init {
        addBehavior(LegacySupportActivityBehaviour(this))
        addBehavior(AnalyticsActivityBehavior())
        addBehavior(LowMemoryActivityBehavior())
        addBehavior(BindServiceActivityBehavior(this))
        addBehavior(FastAuthenticationActivityBehavior(this))
        addBehavior(DialogDisplayerBehaviour(this))
        // The lambda delays reading presenter until it is needed, because the lateinit field is
        // only set by injection in onCreate.
        addBehavior(PresenterBehavior(this) { presenter })

        addBehavior(ToolbarBackActivityBehavior(this, toolbarRes = R.id.action_bar))
        addBehavior(
            ToolbarSearchActivityBehavior(
                this,
                queryChangedListener = this::onQueryChanged
            )
        )
        addBehavior(ProductSearchResultsActivityBehavior(this, querySubmittedCallback = ::onQuerySubmitted))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to happen before anything reads presenter or the behaviors use it.
        getAccountComponent().inject(this)

        setContentView(R.layout.product_search_selection_activity)

        // Must be assigned before initAdapter, which passes limitParameters to the adapter.
        limitParameters = intent.extras?.getSerializable(LIMIT_PARAMETERS_EXTRA) as ProductSelectionLimitParameters?
        initAdapter()

        search_view.queryHint = StringLiterals.instance.PRODUCTSv2_WATCHLISTS_CTA_SEARCH.toString()
        empty_view.title = StringLiterals.instance.PRODUCTSv2_PRODUCTS_SEARCH_ERR_NO_RESULTS.toString()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.select_entries_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.done)?.apply {
            title = StringLiterals.instance.PRODUCTSV2_WATCHLIST_PRODUCTS_CTA_DONE.toString()
        }

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.done -> {
                onDoneClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // Back does not cancel: it returns the current selection with RESULT_OK, the same as Done.
        onDoneClicked()
    }

    private fun initAdapter() {
        // A missing extra starts the screen with nothing selected.
        val selectedProductCodes = extrasToSelectedProductCodes(intent.extras) ?: emptyList()

        adapter = ProductSearchSelectionAdapter(
            limitParameters,
            selectedProductCodes
        )
        products_list_view.adapter = adapter
    }

    override fun showProducts(products: List<ProductItem>) {
        error_view.visibility = View.GONE
        // Exactly one of the empty view and the list is visible, and the error view is hidden
        // because data has arrived.
        empty_view.visibility = if (products.isEmpty()) View.VISIBLE else View.GONE
        products_list_view.visibility = if (products.isNotEmpty()) View.VISIBLE else View.GONE

        // Keep the scroll position across list updates
        val position = (products_list_view.layoutManager as LinearLayoutManager)
            .findFirstVisibleItemPosition()
            .takeUnless { it == RecyclerView.NO_POSITION } ?: 0

        // A new copy is passed on each update rather than the caller's list instance.
        adapter.submitList(products.toMutableList())

        // If row 12 was the first visible row before the update, the list is scrolled back to row
        // 12 afterwards.
        products_list_view.scrollToPosition(position)
    }

    private fun onDoneClicked() {
        val result = Intent().apply {
            // toList takes a snapshot of the selection so the result does not share the adapter's
            // collection.
            putExtra(SELECTED_PRODUCT_CODES_EXTRA, adapter.selectedProducts.toList() as Serializable)
        }
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    override fun displayLoader() {
        loader.show()
    }

    override fun dismissLoader() {
        loader.hide()
    }

    override fun displayNetworkError() {
        products_list_view.visibility = View.GONE
        empty_view.visibility = View.GONE
        // Hides both the list and the empty view so the error view is the only content shown.
        error_view.visibility = View.VISIBLE
    }

    private fun onQueryChanged(query: String) {
        // Every text change is emitted straight away, with no filtering at this point.
        queriesObservable.onNext(query)
    }

    private fun onQuerySubmitted(query: String) {
        // Passing false updates the text without submitting again, so this callback is not
        // re-entered; the query is then pushed by hand and focus is removed from the field.
        search_view.setQuery(query, false)
        queriesObservable.onNext(query)
        search_view.clearFocus()
    }
}
