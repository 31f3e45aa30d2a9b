/*
 * Models each products tab as a factory that builds its fragment on demand. Two singleton variants
 * make the fixed topical and watchlist fragments. The data class variant carries a search filter,
 * section configurations and a group name, and passes them to the dynamic tab fragment.
 */
package com.bralatro.products.main.view

import android.support.v4.app.Fragment

import com.bralatro.products.topical.view.TopicalFragment
import com.bralatro.products.watchlist.view.WatchlistsFragment
import com.bralatro.search.data.SearchFilterDescriptorTO
import com.bralatro.search.data.SearchGroupSectionConfigurationTO

sealed class ProductsFragmentFactory {

    abstract fun create(): Fragment

    object Topical : ProductsFragmentFactory() {

        override fun create() =
            TopicalFragment.newInstance()
    }

    object Watchlist : ProductsFragmentFactory() {

        override fun create() =
            WatchlistsFragment.newInstance()
    }

    data class DynamicTab(
        val searchGroupFilter: SearchFilterDescriptorTO,
        val searchGroupSelectionList: List<SearchGroupSectionConfigurationTO> = emptyList(),
        val groupName: String
    ) : ProductsFragmentFactory() {

        override fun create() =
            DynamicTabFragment.newInstance(searchGroupFilter, searchGroupSelectionList, groupName)
    }
}
