/*
 * Selects content of one type, optionally narrowed to product codes and an item count.
 */
package com.bralatro.content.data

import com.bralatro.product.data.ProductCodeTO

data class ContentFilterTO(
    val contentTypes: ContentType,
    val productKeys: List<ProductCodeTO> = emptyList(),
    val numberOfItems: Int? = null
)
