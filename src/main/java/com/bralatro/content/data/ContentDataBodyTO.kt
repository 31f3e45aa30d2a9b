/*
 * Holds a content item's body as optional text or bytes, with key-value display hints that default
 * to empty.
 */
package com.bralatro.content.data

import java.io.Serializable

data class ContentDataBodyTO(
    val contentID: String,
    val contentBody: String? = null,
    val contentBodyBytes: ByteArray? = null,
    val displayFormattingHints: List<Pair<String, String>> = listOf()
) : Serializable
