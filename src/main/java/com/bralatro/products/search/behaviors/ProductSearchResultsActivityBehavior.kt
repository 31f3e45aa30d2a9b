/*
 * Turns the search intents the activity receives into either a submitted query or a selected
 * product. handleIntent runs from onCreate and onNewIntent. A query is saved as a recent
 * suggestion, tracked, and passed to querySubmittedCallback at once. A selection is tracked and
 * kept in intentPending, so onResume can open that product's factsheet overview and, on the first
 * resume after creation, finish the activity.
 */
package com.bralatro.products.search.behaviors

import android.app.Activity
import android.app.SearchManager
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Intent
import android.provider.SearchRecentSuggestions
import com.bralatro.android.events.base.EventDispatcher
import com.bralatro.android.ioc.di.getApplicationComponent
import com.bralatro.android.model.AppModel
import com.bralatro.android.model.FactsheetViews
import com.bralatro.android.util.analytics.events.UserEvent
import com.bralatro.android.util.analytics.types.ProductSearchType
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.products.info.navigation.FactsheetNavigation
import com.bralatro.products.search.util.ProductSearchSuggestionsProvider
import com.fsbarata.behaviors.framework.AbstractActivityBehavior
import com.google.gson.Gson

/**
 * Behavior for the search activity.
 *
 * Handles searching and selecting a product from the search screen.
 *
 * Metrics: ProductSearch
 */
class ProductSearchResultsActivityBehavior(
        private val activity: Activity,
        private val querySubmittedCallback: (query: String) -> Unit
) : AbstractActivityBehavior() {

    /**
     * Product-selection intent waiting for the next onResume to navigate; null when nothing is
     * pending.
     */
    private var intentPending: Intent? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        handleIntent(activity.intent)
        // Set only after handleIntent, so the first onResume after creation knows the selection
        // came from the launch intent.
        intentFromCreate = true
    }

    private var intentFromCreate = false

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        this.intentPending?.let {
            val productCode = Gson().fromJson(it.getStringExtra(SearchManager.EXTRA_DATA_KEY), ProductCodeTO::class.java)

            FactsheetNavigation(EventDispatcher.instance, AppModel.instance).navigate(FactsheetViews.OVERVIEW, productCode, null)

            if (intentFromCreate) {
                // This is called twice, once straight after `onCreate()` and once after the user has returned from the Factsheet.
                // Thus, we only finish the activity the first time around.

                activity.finish()
            }
            this.intentPending = null
        }
        // Cleared even when nothing was pending, so a selection arriving later through onNewIntent
        // navigates without finishing the activity.
        intentFromCreate = false
    }

    private fun handleIntent(intent: Intent) {
        // Actions other than search and view are ignored.
        when (intent.action) {
            Intent.ACTION_SEARCH -> {
                val query = intent.getStringExtra(SearchManager.QUERY)
                onQuerySubmitted(query)
            }
            Intent.ACTION_VIEW  -> onSelectedProduct(intent)
        }
    }

    private fun onSelectedProduct(intent: Intent) {
        // Navigation is deferred to onResume rather than done here.
        intentPending = intent

        val productCode = Gson().fromJson(intent.getStringExtra(SearchManager.EXTRA_DATA_KEY), ProductCodeTO::class.java)

        getApplicationComponent().analytics().trackEvent(UserEvent.ProductSearch(productCode.instrumentCode, ProductSearchType.SELECTED_PRODUCT))
    }

    private fun onQuerySubmitted(query: String) {
        // The authority and mode must match the suggestions provider's configuration for saved
        // queries to appear as suggestions.
        SearchRecentSuggestions(activity, "com.bralatro.android.cfd.product.suggestions", ProductSearchSuggestionsProvider.MODE).apply {
            saveRecentQuery(query, null)
        }
        getApplicationComponent().analytics().trackEvent(UserEvent.ProductSearch(query, ProductSearchType.SUGGESTED))
        querySubmittedCallback.invoke(query)
    }

}
