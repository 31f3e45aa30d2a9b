/*
 * Holds the suggested text terms returned for a search-suggestions request.
 */
package com.bralatro.search.api

data class GetSearchSuggestionsResponseTO(
    val suggestedTextTerms: List<String>
)
