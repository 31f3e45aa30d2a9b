/*
 * Request wrapping the single filter that selects which content to fetch.
 */
package com.bralatro.content.api

import com.bralatro.content.data.ContentFilterTO

data class GetContentRequestTO(
        val contentFilter: ContentFilterTO
)
