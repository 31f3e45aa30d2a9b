/*
 * One streamed update, pairing a content item with a status string.
 */
package com.bralatro.content.api

import com.bralatro.content.data.ContentDataTO

data class StreamingNewsUpdateTO(
        val contents: ContentDataTO,
        val status: String
)
