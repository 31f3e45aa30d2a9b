/*
 * Checks what ProductSearchProvider sends for a free-text search and for a topical filter search,
 * and which product codes it hands back. A recording fake API keeps the last result request and
 * answers it with fixed items under the requested filter id. Each test turns the recorded request
 * into its proto form, so the assertions cover what the server would receive.
 */
package com.bralatro.product.search

import com.bralatro.iphone.api.protos.attributes.SearchDomainProto
import com.bralatro.iphone.api.protos.attributes.SearchResultFieldProto
import com.bralatro.iphone.api.protos.attributes.SearchSortDirectionProto
import com.bralatro.iphone.api.protos.attributes.SearchSortFieldProto
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.products.search.TopicalSearchFilter
import com.bralatro.search.api.GetSearchFilterCountsRequestTO
import com.bralatro.search.api.GetSearchFilterCountsResponseTO
import com.bralatro.search.api.GetSearchResultRequestTO
import com.bralatro.search.api.GetSearchResultResponseTO
import com.bralatro.search.api.GetSearchSuggestionsRequestTO
import com.bralatro.search.api.GetSearchSuggestionsResponseTO
import com.bralatro.search.api.IProductSearchApi
import com.bralatro.search.data.ListItemDescriptorTO
import com.bralatro.search.data.SearchResultListItemTO
import com.bralatro.search.data.SearchSortDescriptorTO
import com.bralatro.search.data.SearchSortDirectionType
import com.bralatro.search.data.SearchSortFieldType
import com.bralatro.search.translateToProto
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The library's searches: what the provider asks the server for and what it hands back.
 */
class ProductSearchProviderTest {

    /**
     * The fake records requests instead of checking them, so the assertions run after blockingGet
     * has returned.
     */
    private class RecordingApi(private val items: List<SearchResultListItemTO>) : IProductSearchApi {
        var resultRequest: GetSearchResultRequestTO? = null
        var suggestionsRequest: GetSearchSuggestionsRequestTO? = null

        override fun getSearchSuggestionsSingle(request: GetSearchSuggestionsRequestTO): Single<GetSearchSuggestionsResponseTO> {
            suggestionsRequest = request
            return Single.just(GetSearchSuggestionsResponseTO(listOf("Gold")))
        }

        override fun getSearchFilterCountsSingle(request: GetSearchFilterCountsRequestTO): Single<GetSearchFilterCountsResponseTO> =
            Single.just(GetSearchFilterCountsResponseTO(emptyList()))

        override fun getSearchResultSingle(request: GetSearchResultRequestTO): Single<GetSearchResultResponseTO> {
            resultRequest = request
            // The requested filter id is echoed back, so each response names the search it
            // answers.
            return Single.just(GetSearchResultResponseTO(request.searchFilterDescriptor.filterId, items, null))
        }
    }

    @Test
    fun freeTextSearchAsksForTheFirstPageOfProductCodesAndKeepsOnlyItemsWithACode() {
        val gold = ProductCodeTO(instrumentCode = "GOLD")
        // One item has a product code and one does not; only the first should come back.
        val api = RecordingApi(listOf(
            SearchResultListItemTO(ListItemDescriptorTO("GOLD"), productCode = gold),
            SearchResultListItemTO(ListItemDescriptorTO("NEWS"))
        ))

        // The query is gol with a page size of 20.
        val found = ProductSearchProvider(api).searchProductsSingle("gol", 20).blockingGet()

        assertEquals(listOf(gold), found)
        val proto = api.resultRequest!!.translateToProto()
        assertEquals("gol", proto.searchFilterDescriptor.freeTextQry)
        assertEquals(listOf(SearchDomainProto.PRODUCTS), proto.searchFilterDescriptor.searchDomain)
        // A page of 20 becomes start index 0 and end index 19, so the end index is inclusive.
        assertEquals(0, proto.pageSpecifier.startIndex)
        assertEquals(19, proto.pageSpecifier.endIndex)
        // Only the product code field is requested, since the provider returns nothing but codes.
        assertEquals(listOf(SearchResultFieldProto.PRODUCT_CODE_RESULT), proto.searchResultFields)
    }

    @Test
    fun aSearchThatFindsNothingGivesAnEmptyListAndTheSortReachesTheServer() {
        // The fake returns no items for this search.
        val api = RecordingApi(emptyList())
        val sort = SearchSortDescriptorTO(SearchSortFieldType.SORT_NAME, SearchSortDirectionType.SORT_DESCENDING)
        val provider = ProductSearchProvider(api)

        // A topical filter with a descending sort by name and a page size of 5.
        val found = provider.searchProductsSingle(TopicalSearchFilter.POPULAR.filterTO, sort, 5).blockingGet()

        // A search that finds nothing completes with an empty list, not an error.
        assertEquals(emptyList<ProductCodeTO>(), found)
        val proto = api.resultRequest!!.translateToProto()
        // The sort descriptor passes through to the proto's sort field and direction unchanged.
        assertEquals(SearchSortFieldProto.SORT_NAME, proto.searchSortDescriptor.sortField)
        assertEquals(SearchSortDirectionProto.SORT_DESCENDING, proto.searchSortDescriptor.sortDirection)
        // The popular topical filter reaches the server under the filter id topical-popular.
        assertEquals("topical-popular", proto.searchFilterDescriptor.filterId)
    }
}
