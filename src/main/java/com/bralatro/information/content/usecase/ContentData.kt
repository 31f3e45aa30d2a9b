package com.bralatro.information.content.usecase

import com.bralatro.content.data.ContentMetaDataTO
import java.io.Serializable
import java.util.Date

/**
 * Represents content data retrieved from the content API.
 */
data class ContentData(
    val contentId: String,
    val headline: String,
    val publishedDateTime: Date,
    val metadata: ContentMetaDataTO
) : Serializable
