/*
 * A screen that lists search results: it emits the chosen filter and sort descriptors and is told
 * to show product codes, a loader or a network error.
 */
package com.bralatro.products.search.view

import com.bralatro.product.data.ProductCodeTO
import com.bralatro.search.data.SearchFilterDescriptorTO
import com.bralatro.search.data.SearchSortDescriptorTO
import io.reactivex.Observable

interface IProductsFromSearchView {
    val searchFilter: Observable<SearchFilterDescriptorTO>
    val sortObservable: Observable<SearchSortDescriptorTO>
    fun displayResults(productCodes: List<ProductCodeTO>)
    fun displayLoader()
    fun dismissLoader()
    fun displayNetworkError()
}
