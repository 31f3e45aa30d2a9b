/*
 * The presenter works through this contract: the view supplies code lists and receives
 * loading-state calls and the resulting items.
 */
package com.bralatro.products.listing.view

import com.bralatro.product.data.ProductCodeTO
import com.bralatro.products.search.view.ProductItem
import io.reactivex.Observable

interface IProductNameListView {
    fun displayLoadingState()
    fun dismissLoadingState()
    fun setItems(items: List<ProductItem>)
    val productCodesObservable: Observable<List<ProductCodeTO>>
}
