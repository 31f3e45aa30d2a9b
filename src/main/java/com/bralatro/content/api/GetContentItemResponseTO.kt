/*
 * Response carrying content bodies; entries may be null, and the list defaults to empty.
 */
package com.bralatro.content.api

import com.bralatro.content.data.ContentDataBodyTO

data class GetContentItemResponseTO(
        val contentBodies: List<ContentDataBodyTO?> = emptyList()
)
