/*
 * Describes one content item by status, version, headline and publish date, with its
 * classification nested in the metadata.
 */
package com.bralatro.content.data

import java.util.Date

data class ContentDataTO (
    val contentID: String,
    val contentStatus: ContentStatusType,
    val contentVersion: Int,
    val headline: String,
    val publishDate: Date,
    val contentMetaData: ContentMetaDataTO
)
