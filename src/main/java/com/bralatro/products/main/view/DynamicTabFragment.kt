/*
 * Shows grouped dynamic-tab items in a RecyclerView with sticky headers and opens a product
 * results screen when an item is clicked. The injected presenter drives the view through
 * IDynamicTabView: it calls showGroupedItems with data and toggles the loader. Views are bound in
 * onViewCreated and injection happens in onActivityCreated, so loader calls and item clicks depend
 * on that order. The adapter's state goes through SaveInstanceStateBehavior, and isPopulated
 * reports whether the adapter already holds items.
 */
package com.bralatro.products.main.view

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bralatro.android.R
import com.bralatro.android.behaviors.lifecycle.PresenterBehavior
import com.bralatro.android.controls.stickyheaders.StickyHeaderAdapter
import com.bralatro.android.controls.stickyheaders.StickyHeaderDecoration
import com.bralatro.android.ioc.di.accountComponent
import com.bralatro.android.ioc.di.applicationComponent
import com.bralatro.android.util.analytics.events.ScreenViewEvent
import com.bralatro.android.util.recyclerview.asRestorable
import com.bralatro.android.widgets.ContentLoadingProgressBar
import com.bralatro.persistence.settings.usecase.ProductsSettingsProvider
import com.bralatro.product.data.ProductIconType
import com.bralatro.products.dynamictab.presenter.DynamicTabPresenter
import com.bralatro.products.dynamictab.view.DynamicTabItem
import com.bralatro.products.dynamictab.view.IDynamicTabView
import com.bralatro.products.listing.view.ProductListResultsActivity
import com.bralatro.search.data.SearchFilterDescriptorTO
import com.bralatro.search.data.SearchGroupSectionConfigurationTO
import com.fsbarata.behaviors.SaveInstanceStateBehavior
import com.fsbarata.behaviors.framework.BehaviorFragment

import javax.inject.Inject

import org.jetbrains.anko.support.v4.withArguments

class DynamicTabFragment : BehaviorFragment(), IDynamicTabView {

    @Inject
    lateinit var presenter: DynamicTabPresenter

    @Inject
    lateinit var productsSettingsProvider: ProductsSettingsProvider


    /**
     * Item click handler: it starts the results activity first and then logs the analytics event.
     * Both `!!` calls throw if the fragment is detached or the chart setting is null.
     */
    private val dynamicTabAdapter = DynamicTabAdapter { title: String, searchFilterDescriptorTO: SearchFilterDescriptorTO, type: ProductIconType? ->
        ProductListResultsActivity.start(activity!!, title, searchFilterDescriptorTO)
        applicationComponent.analytics().trackEvent(ScreenViewEvent.DynamicTabFilter(type, searchFilterDescriptorTO.filterId, productsSettingsProvider.chartExpansionReference.setting!!))
    }

    /**
     * Read lazily from the arguments that newInstance sets. If there are no arguments, casting
     * null to a non-null List throws.
     */
    override val searchGroupSectionConfigurationList: List<SearchGroupSectionConfigurationTO> by lazy { arguments?.getSerializable(KEY_SEARCH_GROUP_SELECTION_LIST) as List<SearchGroupSectionConfigurationTO> }

    private lateinit var recycler_view_linear_layout: RecyclerView
    private lateinit var loader: ContentLoadingProgressBar

    /**
     * Behaviors are added at construction. The presenter is passed as a lambda because it is only
     * injected later.
     */
    init {
        addBehavior(PresenterBehavior(this, { presenter }))
        addBehavior(SaveInstanceStateBehavior(dynamicTabAdapter.asRestorable()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dynamic_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These lateinit views exist only after this point, so displayLoader and dismissLoader
        // must not be called earlier.
        loader = view.findViewById(R.id.loader)
        recycler_view_linear_layout = view.findViewById(R.id.recycler_view_linear_layout)
        recycler_view_linear_layout.adapter = dynamicTabAdapter
        // The decoration reuses the attached adapter, cast unchecked to StickyHeaderAdapter, so it
        // reads the same items as the list.
        @Suppress("UNCHECKED_CAST")
        recycler_view_linear_layout.addItemDecoration(StickyHeaderDecoration(recycler_view_linear_layout.adapter as StickyHeaderAdapter<RecyclerView.ViewHolder>, null))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Injection runs after onViewCreated. Until then, presenter and productsSettingsProvider
        // are uninitialized.
        accountComponent.inject(this)

    }

    override fun showGroupedItems(groups: Map<String, List<DynamicTabItem>>) {
        // Each group's position in the map's iteration order becomes its headerId. For example,
        // {"A": [x, y], "B": [z]} becomes ("A", 0, x), ("A", 0, y), ("B", 1, z).
        val groupedItems = groups.map { (groupId, items) -> groupId to items }.mapIndexed { i, (groupId, items) -> items.map { DynamicTabViewItem(groupId, i, it) } }

        // All groups are flattened into one list, and the adapter receives a fresh mutable copy.
        dynamicTabAdapter.submitList(groupedItems.flatten().toList().toMutableList())
    }

    override val isPopulated: Boolean
        get() = dynamicTabAdapter.items.isNotEmpty()

    override fun displayLoader() {
        // INVISIBLE hides the list but keeps its layout space while the loader shows.
        recycler_view_linear_layout.visibility = View.INVISIBLE
        loader.show()
    }

    override fun dismissLoader() {
        recycler_view_linear_layout.visibility = View.VISIBLE
        loader.hide()
    }

    companion object {

        private const val KEY_SEARCH_FILTER_DESCRIPTOR = "key_search_filter_descriptor"
        private const val KEY_SEARCH_GROUP_SELECTION_LIST = "key_search_group_selection_list"
        private const val KEY_GROUP_NAME = "key_group_name"

        /**
         * Packs the three values into the arguments bundle, under the keys above, for later reads.
         */
        fun newInstance(searchFilterDescriptorTO: SearchFilterDescriptorTO, searchGroupSelectionList: List<SearchGroupSectionConfigurationTO>, groupName: String): DynamicTabFragment =
                DynamicTabFragment().withArguments(
                        KEY_SEARCH_FILTER_DESCRIPTOR to searchFilterDescriptorTO,
                        KEY_SEARCH_GROUP_SELECTION_LIST to searchGroupSelectionList,
                        KEY_GROUP_NAME to groupName
                )
    }
}
