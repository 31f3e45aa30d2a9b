/*
 * Declares product search operations, each returning one list: product codes for free text, counts
 * per filter, filtered and sorted codes, text suggestions and product details.
 */
package com.bralatro.product.search

import com.bralatro.details.data.ProductDetailData
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.search.data.SearchFilterDescriptorTO
import com.bralatro.search.data.SearchFilterResultTO
import com.bralatro.search.data.SearchSortDescriptorTO
import io.reactivex.Single

interface IProductSearchProvider {
    /**
     * Limit defaults to MAX_RESULTS, as in each search here except searchSuggestionsSingle, which
     * requires one.
     */
    fun searchProductsSingle(query: String, limit: Int = MAX_RESULTS): Single<List<ProductCodeTO>>
    fun resultCountsSingle(filterDescriptors: List<SearchFilterDescriptorTO>): Single<List<SearchFilterResultTO>>
    fun searchProductsSingle(
        filterDescriptor: SearchFilterDescriptorTO,
        sortDescriptor: SearchSortDescriptorTO? = null,
        limit: Int = MAX_RESULTS
    ): Single<List<ProductCodeTO>>

    fun searchSuggestionsSingle(query: String, limit: Int): Single<List<String>>
    fun searchProductDetailsSingle(query: String, limit: Int = MAX_RESULTS): Single<List<ProductDetailData>>

    companion object {
        // Default cap of 300 results for searches called without a limit.
        const val MAX_RESULTS: Int = 300
    }
}
