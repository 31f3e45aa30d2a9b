/*
 * Feeds a view pager with product tabs. The tab list is built once from the search group
 * configuration items at construction, and fragments, titles and the page count are all read from
 * it by position.
 */
package com.bralatro.products.main.view

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.bralatro.search.data.SearchGroupConfigurationItemTO

class ProductsFragmentPagerAdapter(
    fm: FragmentManager,
    searchGroupConfigurationItems: List<SearchGroupConfigurationItemTO>
) : FragmentPagerAdapter(fm) {
    val tabs: List<ProductLibraryTab> = ProductLibraryTabBuilder(searchGroupConfigurationItems).build()

    override fun getItem(position: Int): Fragment {
        // FragmentPagerAdapter calls this only when it has no fragment for the position yet.
        return tabs[position].fragmentFactory.create()
    }

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getPageTitle(position: Int): String {
        return tabs[position].tabName
    }
}
