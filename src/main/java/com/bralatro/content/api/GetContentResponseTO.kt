/*
 * Response listing content items; entries may be null, and the list defaults to empty.
 */
package com.bralatro.content.api

import com.bralatro.content.data.ContentDataTO

data class GetContentResponseTO(
        val contents: List<ContentDataTO?> = emptyList()
)
