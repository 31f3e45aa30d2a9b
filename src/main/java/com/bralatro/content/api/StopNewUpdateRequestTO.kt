/*
 * Request body holding a single content filter.
 */
package com.bralatro.content.api

import com.bralatro.content.data.ContentFilterTO

data class StopNewUpdateRequestTO(
        val contentFilter: ContentFilterTO
)
