/*
 * Classifies content by a required type, an optional subtype and related product codes, which
 * default to none.
 */
package com.bralatro.content.data

import com.bralatro.product.data.ProductCodeTO

import java.io.Serializable

data class ContentMetaDataTO(
    val contentType: ContentType,
    val contentSubType: ContentSubType? = null,
    val productKeys: List<ProductCodeTO> = emptyList()
) : Serializable
