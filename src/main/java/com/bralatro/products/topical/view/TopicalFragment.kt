/*
 * Shows a grid of topical product filters: four large Featured tiles followed by ListItem rows
 * that can show a count. The adapter is filled with a fixed item list when the fragment is
 * constructed. The presenter, reached through a behavior, reads searchFiltersRequiringCounts and
 * sends results back through updateCounts, which fills in only the counts that are still missing.
 * Tapping any item opens the product results screen for that item's filter and records an
 * analytics event. Dependencies are injected in onActivityCreated, so the lateinit fields must not
 * be read before then.
 */
package com.bralatro.products.topical.view

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralatro.android.R
import com.bralatro.android.behaviors.lifecycle.PresenterBehavior
import com.bralatro.android.ioc.di.getAccountComponent
import com.bralatro.android.ioc.di.getApplicationComponent
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.util.analytics.events.ScreenViewEvent.TopicalFilter
import com.bralatro.android.util.recyclerview.asRestorable
import com.bralatro.persistence.settings.usecase.ProductsSettingsProvider
import com.bralatro.products.listing.view.ProductListResultsActivity
import com.bralatro.products.search.TopicalSearchFilter
import com.bralatro.products.topical.ITopicalView
import com.bralatro.products.topical.TopicalPresenter
import com.bralatro.products.topical.view.TopicalItem.Featured
import com.bralatro.products.topical.view.TopicalItem.ListItem
import com.bralatro.search.data.SearchFilterDescriptorTO
import com.fsbarata.behaviors.SaveInstanceStateBehavior
import com.fsbarata.behaviors.framework.BehaviorFragment
import javax.inject.Inject

class TopicalFragment : BehaviorFragment(), ITopicalView {
    @Inject
    lateinit var presenter: TopicalPresenter
    @Inject
    lateinit var productsSettingsProvider: ProductsSettingsProvider
    lateinit var filter_list: RecyclerView
    /**
     * Built during construction, so the item list and the behaviors exist before any view does;
     * every item's click goes to onFilterItemClicked.
     */
    private val adapter: TopicalAdapter =
        TopicalAdapter { onFilterItemClicked(it) }.apply {
            submitList(
                listOf<TopicalItem>(
                    /* Featured products */
                    Featured(
                        backgroundId = R.drawable.topical_popular_products,
                        heroImageId = R.drawable.ic_topical_products_popular_56dp,
                        title = StringLiterals.instance.PRODUCTSv2_TOPICAL_FILTER_POPULAR.toString(),
                        filter = TopicalSearchFilter.POPULAR
                    ),
                    Featured(
                        backgroundId = R.drawable.topical_hot_products,
                        heroImageId = R.drawable.ic_topical_hot_products_56dp,
                        title = StringLiterals.instance.PRODUCTSv2_TOPICAL_FILTER_HOT.toString(),
                        filter = TopicalSearchFilter.HOT
                    ),
                    Featured(
                        backgroundId = R.drawable.topical_mentions,
                        heroImageId = R.drawable.ic_topical_mentions_56dp,
                        title = StringLiterals.instance.PRODUCTSv2_TOPICAL_FILTER_MENTIONS.toString(),
                        filter = TopicalSearchFilter.MENTIONS
                    ),
                    Featured(
                        backgroundId = R.drawable.topical_price_movers,
                        heroImageId = R.drawable.ic_topical_price_movers_56dp,
                        title = StringLiterals.instance.PRODUCTSv2_TOPICAL_FILTER_PRICEMOVERS.toString(),
                        filter = TopicalSearchFilter.PRICE_MOVERS
                    ),
                    /* List */
                    ListItem(
                        iconId = R.drawable.ic_topical_biggest_risers_24dp,
                        title = StringLiterals.instance.PRODUCTSv2_TOPICAL_FILTER_RISERS.toString(),
                        filter = TopicalSearchFilter.BIGGEST_RISERS
                    ),
                    ListItem(
                        iconId = R.drawable.ic_topical_biggest_fallers_24dp,
                        title = StringLiterals.instance.PRODUCTSv2_TOPICAL_FILTER_FALLERS.toString(),
                        filter = TopicalSearchFilter.BIGGEST_FALLERS
                    )
                )
            )
        }.apply {
            // The presenter is passed as a lambda because this initializer runs at construction,
            // before onActivityCreated injects the lateinit field; reading it directly here would
            // throw.
            addBehavior(PresenterBehavior(this@TopicalFragment) { presenter })
            addBehavior(SaveInstanceStateBehavior(asRestorable()))
        }

    /**
     * Only ListItem entries with no count yet are returned, and Featured tiles never are. At first
     * both list rows have null counts, so two descriptors are returned; after updateCounts
     * supplies a count for the risers filter, only the fallers descriptor is left.
     */
    override val searchFiltersRequiringCounts: List<SearchFilterDescriptorTO>
        get() = adapter.items
            .filter { it is ListItem && it.count == null }
            .map { it.filter.filterTO }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.topical_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        filter_list = view.findViewById(R.id.filter_list)
        filter_list.adapter = adapter

        // The cast needs the layout to give filter_list a GridLayoutManager, otherwise it throws
        // ClassCastException.
        val manager = filter_list.layoutManager as GridLayoutManager
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Each item takes spanCount divided by its column count. With spanCount 4 and
                // topical_featured_columns 2, a Featured tile takes 2 spans, so two sit on each
                // row, while a ListItem takes all 4 and fills a row.
                return manager.spanCount / getAdapterColumnCountAt(position)
            }

            private fun getAdapterColumnCountAt(position: Int): Int {
                // The when is exhaustive without an else because TopicalItem is sealed with just
                // these two subclasses.
                return when (adapter.items[position]) {
                    is Featured -> resources.getInteger(R.integer.topical_featured_columns)
                    is ListItem -> 1
                }
            }
        }
    }

    private fun onFilterItemClicked(item: TopicalItem) {
        // Nothing happens when the fragment is not attached to an activity, because both the
        // screen start and the analytics call need it.
        activity?.let {
            ProductListResultsActivity.start(it, item.title, item.filter.filterTO)
            getApplicationComponent().analytics()
                .trackEvent(TopicalFilter(item.filter, productsSettingsProvider.chartExpansionReference.setting))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Fills presenter and productsSettingsProvider.
        getAccountComponent().inject(this)
    }

    override fun updateCounts(counts: Map<SearchFilterDescriptorTO, Int?>) {
        // Builds a new list of copied items rather than changing them in place, so the adapter
        // receives changed item instances. Featured items pass through unchanged.
        adapter.submitList(
            adapter.items
                .map {
                    when (it) {
                        is ListItem -> it.copy(
                            count = it.count ?: counts[it.filter.filterTO]
                        )
                        else -> it
                    }
                }
                .toMutableList()
        )
    }

    companion object {
        fun newInstance() = TopicalFragment()
    }
}
