/*
 * Models each product-library tab either as a fixed tab keyed by a ProductsStaticTab value or as a
 * tab built from a search group configuration item. Each variant works out its display name and
 * ProductsFragmentFactory once, when it is constructed.
 */
package com.bralatro.products.main.view

import com.bralatro.android.model.StringLiterals
import com.bralatro.search.data.SearchGroupConfigurationItemTO

sealed class ProductLibraryTab {

    abstract val tabName: String
    abstract val fragmentFactory: ProductsFragmentFactory

    data class Static(
        val staticTab: ProductsStaticTab
    ) : ProductLibraryTab() {
        /**
         * These when expressions have no else branch, so adding a ProductsStaticTab value stops
         * compilation until it is given a name and a factory here.
         */
        override val tabName: String = when (staticTab) {
            ProductsStaticTab.TOPICAL -> StringLiterals.instance.PRODUCTSv2_TOPICAL.toString()
            ProductsStaticTab.WATCHLISTS -> StringLiterals.instance.PRODUCTSv2_WATCHLISTS.toString()
        }

        override val fragmentFactory: ProductsFragmentFactory = when (staticTab) {
            ProductsStaticTab.TOPICAL -> ProductsFragmentFactory.Topical
            ProductsStaticTab.WATCHLISTS -> ProductsFragmentFactory.Watchlist
        }
    }

    data class Dynamic(
        val configurationItem: SearchGroupConfigurationItemTO
    ) : ProductLibraryTab() {
        override val tabName: String = configurationItem.localisedGroupName
        /**
         * Typed as DynamicTab rather than the base factory, so callers holding a Dynamic reach its
         * members without a cast.
         */
        override val fragmentFactory: ProductsFragmentFactory.DynamicTab = ProductsFragmentFactory.DynamicTab(
            configurationItem.groupSearchFilter,
            configurationItem.searchGroupSectionConfiguration,
            configurationItem.localisedGroupName
        )
    }
}
