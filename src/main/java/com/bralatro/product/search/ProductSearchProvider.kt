/*
 * Runs product searches through IProductSearchApi and returns RxJava Singles subscribed on the io
 * scheduler. Free-text queries become a "FreeQuerySearch" filter descriptor over the products
 * domain and go through the same filter-based path. That path builds one GetSearchResultRequestTO
 * asking for a single result field and a page starting at index 0. Callers get either product
 * codes or product details, and items missing that field are dropped. Filter counts and
 * suggestions call their own API endpoints directly and keep only the list each response carries.
 */
package com.bralatro.product.search

import com.bralatro.details.data.ProductDetailData
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.search.api.GetSearchFilterCountsRequestTO
import com.bralatro.search.api.GetSearchResultRequestTO
import com.bralatro.search.api.GetSearchSuggestionsRequestTO
import com.bralatro.search.api.IProductSearchApi
import com.bralatro.search.data.PageSpecifierV2TO
import com.bralatro.search.data.SearchDomainType
import com.bralatro.search.data.SearchFilterDescriptorTO
import com.bralatro.search.data.SearchFilterResultTO
import com.bralatro.search.data.SearchResultFieldType
import com.bralatro.search.data.SearchSortDescriptorTO

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProductSearchProvider @Inject constructor(
    private val api: IProductSearchApi
) : IProductSearchProvider {

    /**
     * Asks only for the product-code field and keeps items whose productCode is non-null, so the
     * list can be shorter than limit.
     */
    override fun searchProductsSingle(
        filterDescriptor: SearchFilterDescriptorTO,
        sortDescriptor: SearchSortDescriptorTO?,
        limit: Int
    ): Single<List<ProductCodeTO>> {
        return createSearchProductDetailsSingle(
            filterDescriptor,
            sortDescriptor,
            SearchResultFieldType.PRODUCT_CODE_RESULT,
            limit
        )
            .map {
                it.searchResultItems.mapNotNull { searchResultItemTO -> searchResultItemTO.productCode }
            }
    }

    /**
     * All descriptors go out in one request, and the counts come back together as the response's
     * searchFilterResults list.
     */
    override fun resultCountsSingle(filterDescriptors: List<SearchFilterDescriptorTO>): Single<List<SearchFilterResultTO>> {
        return api.getSearchFilterCountsSingle(
            GetSearchFilterCountsRequestTO(
                searchFilterDescriptors = filterDescriptors
            )
        )
            .map { it.searchFilterResults }
            .subscribeOn(Schedulers.io())
    }

    override fun searchProductsSingle(
        query: String,
        limit: Int
    ): Single<List<ProductCodeTO>> {
        // No sort descriptor is sent, so results keep whatever order the API returns.
        return searchProductsSingle(
            SearchFilterDescriptorTO(
                filterId = "FreeQuerySearch",
                freeTextQry = query,
                searchDomain = listOf(SearchDomainType.PRODUCTS),
                searchFilter = emptyList()
            ),
            null,
            limit
        )
    }

    /**
     * Sends the same free-text filter as the code search but requests the product-details field,
     * and drops items with a null productDetail.
     */
    override fun searchProductDetailsSingle(query: String, limit: Int): Single<List<ProductDetailData>> {
        return createSearchProductDetailsSingle(
            filterDescriptor = SearchFilterDescriptorTO(
                filterId = "FreeQuerySearch",
                freeTextQry = query,
                searchDomain = listOf(SearchDomainType.PRODUCTS),
                searchFilter = emptyList()
            ),
            searchResultFieldType = SearchResultFieldType.PRODUCT_DETAILS_RESULT,
            limit = limit,
            sortDescriptor = null
        ).map { responseTO -> responseTO.searchResultItems.mapNotNull { it.productDetail } }
    }

    /**
     * The query and limit pass through unchanged, and only the suggested text terms reach the
     * caller.
     */
    override fun searchSuggestionsSingle(query: String, limit: Int): Single<List<String>> {
        return api.getSearchSuggestionsSingle(
            GetSearchSuggestionsRequestTO(query, limit)
        ).subscribeOn(Schedulers.io())
            .map { it.suggestedTextTerms }
    }

    /**
     * The page always starts at 0 and ends at limit - 1: a limit of 20 gives endIndex 19, and a
     * limit of 0 gives -1. subscribeOn(Schedulers.io()) moves the API call off the subscriber's
     * thread for both public search methods built on it.
     */
    private fun createSearchProductDetailsSingle(
        filterDescriptor: SearchFilterDescriptorTO,
        sortDescriptor: SearchSortDescriptorTO?,
        searchResultFieldType: SearchResultFieldType,
        limit: Int
    ) = api.getSearchResultSingle(
        GetSearchResultRequestTO(
            searchFilterDescriptor = filterDescriptor,
            searchSortDescriptor = sortDescriptor,
            pageSpecifier = PageSpecifierV2TO(startIndex = 0, endIndex = limit - 1),
            searchResultFields = listOf(searchResultFieldType)
        )
    ).subscribeOn(Schedulers.io())
}
