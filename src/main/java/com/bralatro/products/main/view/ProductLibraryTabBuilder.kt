/*
 * Builds the ordered tab list: every ProductsStaticTab value in declaration order, then one
 * dynamic tab per configuration item in list order. An empty item list yields only static tabs.
 */
package com.bralatro.products.main.view

import com.bralatro.search.data.SearchGroupConfigurationItemTO

class ProductLibraryTabBuilder(
    private val searchGroupConfigurationItems: List<SearchGroupConfigurationItemTO>
) {
    fun build(): List<ProductLibraryTab> = buildStaticTabs() + buildDynamicTabs()

    private fun buildDynamicTabs() =
        searchGroupConfigurationItems.map { ProductLibraryTab.Dynamic(it) }

    private fun buildStaticTabs() =
        ProductsStaticTab.values().map { ProductLibraryTab.Static(it) }
}
