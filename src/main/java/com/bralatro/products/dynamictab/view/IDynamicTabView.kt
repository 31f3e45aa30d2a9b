/*
 * A view contract that exposes search group configurations and a populated flag, renders items
 * grouped under string keys, and shows or hides a loader.
 */
package com.bralatro.products.dynamictab.view

import com.bralatro.search.data.SearchGroupSectionConfigurationTO

interface IDynamicTabView {

    val searchGroupSectionConfigurationList: List<SearchGroupSectionConfigurationTO>

    val isPopulated: Boolean

    fun showGroupedItems(groups: Map<String, List<DynamicTabItem>>)

    fun displayLoader()

    fun dismissLoader()
}
