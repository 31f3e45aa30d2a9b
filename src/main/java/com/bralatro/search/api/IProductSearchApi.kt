/*
 * Declares three search operations, each taking a request object and returning an RxJava Single
 * that emits one response.
 */
package com.bralatro.search.api

import io.reactivex.Single

interface IProductSearchApi {
    fun getSearchSuggestionsSingle(request: GetSearchSuggestionsRequestTO): Single<GetSearchSuggestionsResponseTO>
    fun getSearchFilterCountsSingle(request: GetSearchFilterCountsRequestTO): Single<GetSearchFilterCountsResponseTO>
    fun getSearchResultSingle(request: GetSearchResultRequestTO): Single<GetSearchResultResponseTO>
}
