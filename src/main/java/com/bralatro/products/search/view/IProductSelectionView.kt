package com.bralatro.products.search.view

import io.reactivex.Observable

interface IProductSelectionView {
    /**
     * Each emission is the query text as typed.
     */
    val queriesObservable: Observable<String>
    val existingProductItemCodesObservable: Observable<String>
    fun showProducts(products: List<ProductItem>)
    fun displayLoader()
    fun dismissLoader()
    fun displayNetworkError()
}
