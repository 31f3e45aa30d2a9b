package com.bralatro.search.api

/**
 * Asks for at most maxSuggestions text terms that complete partialTxtQry.
 */
data class GetSearchSuggestionsRequestTO(
    val partialTxtQry: String,
    val maxSuggestions: Int
)
