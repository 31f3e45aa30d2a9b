/*
 * Hosts the product search results fragment declared in its layout and feeds it a search filter
 * passed in the launch intent, with an optional screen title. start packs the title and filter as
 * extras under the companion keys, and onCreate reads them back after the layout is set. onCreate
 * also hands the fragment the layout's loader view. Shared activity features such as the toolbar
 * back button, navigation drawer, search menu item and logout item come from behaviors registered
 * in init. onResume records this screen as the current activity in AppModel.
 */
package com.bralatro.products.listing.view

import android.content.Context
import android.os.Bundle
import com.bralatro.android.R
import com.bralatro.android.authentication.fast.FastAuthenticationActivityBehavior
import com.bralatro.android.behaviors.activity.AnalyticsActivityBehavior
import com.bralatro.android.behaviors.activity.BindServiceActivityBehavior
import com.bralatro.android.behaviors.activity.DialogDisplayerBehaviour
import com.bralatro.android.behaviors.activity.LegacySupportActivityBehaviour
import com.bralatro.android.behaviors.activity.LockOrientationActivityBehavior
import com.bralatro.android.behaviors.activity.LogoutMenuItemActivityBehavior
import com.bralatro.android.behaviors.activity.LowMemoryActivityBehavior
import com.bralatro.android.behaviors.activity.MenuItemSearchBehavior
import com.bralatro.android.drawer.CustomNavigationDrawerActivityBehavior
import com.bralatro.android.model.Activities
import com.bralatro.android.model.AppModel
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.util.extensions.view.enableToolbarScrolling
import com.bralatro.android.widgets.ContentLoadingProgressBar
import com.bralatro.products.search.view.ProductSearchResultsFragment
import com.bralatro.search.data.SearchFilterDescriptorTO
import com.fsbarata.behaviors.ToolbarBackActivityBehavior
import com.fsbarata.behaviors.framework.BehaviorActivity
import org.jetbrains.anko.internals.AnkoInternals

class ProductListResultsActivity : BehaviorActivity() {

    companion object {
        /**
         * The same keys are used by start to write the extras and by onCreate to read them.
         */
        private const val KEY_TITLE_EXTRA = "key_title_extra"
        private const val KEY_SEARCH_FILTER_EXTRA = "key_search_filter_extra"

        /**
         * The title may be omitted, in which case the activity title ends up null. The filter is
         * required.
         */
        fun start(context: Context, title: String? = null, searchFilter: SearchFilterDescriptorTO) {
            AnkoInternals.internalStartActivity(
                    context,
                    ProductListResultsActivity::class.java,
                    arrayOf(
                            KEY_TITLE_EXTRA to title,
                            KEY_SEARCH_FILTER_EXTRA to searchFilter
                    )
            )
        }
    }

    /**
     * Behaviors are added in the initializer, so they are all registered before the first
     * lifecycle callback reaches the base activity.
     */
    init {
        addBehavior(LegacySupportActivityBehaviour(this))
        addBehavior(AnalyticsActivityBehavior())
        addBehavior(LowMemoryActivityBehavior())
        addBehavior(BindServiceActivityBehavior(this))
        addBehavior(FastAuthenticationActivityBehavior(this))
        addBehavior(LogoutMenuItemActivityBehavior(this))
        addBehavior(LockOrientationActivityBehavior(this))
        addBehavior(ToolbarBackActivityBehavior(this, R.id.action_bar))
        addBehavior(MenuItemSearchBehavior({ this }, StringLiterals.instance.SEARCH_PRODUCTS.toString()))
        addBehavior(CustomNavigationDrawerActivityBehavior(this, R.id.navigation_view, R.id.drawer_layout))
        addBehavior(DialogDisplayerBehaviour(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.product_list_results_activity)

        enableToolbarScrolling()

        // If the extras or the title are missing, the title is set to null.
        title = intent.extras?.getString(KEY_TITLE_EXTRA)

        // The fragment is looked up by id, so this must follow setContentView, and the layout must
        // declare a ProductSearchResultsFragment with this id.
        val fragment = supportFragmentManager.findFragmentById(R.id.product_search_results_fragment) as ProductSearchResultsFragment
        val loader = findViewById<ContentLoadingProgressBar>(R.id.loader)
        // The fragment gets the activity's progress bar first, then the filter read from the
        // intent.
        fragment.setLoader(loader)
        fragment.setSearchFilter(intent.extras?.getSerializable(KEY_SEARCH_FILTER_EXTRA) as SearchFilterDescriptorTO)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back to this screen from another one marks it as current
        // again.
        AppModel.instance.setCurrentActivity(Activities.LIBRARY_SEARCH_RESULT)
    }
}
