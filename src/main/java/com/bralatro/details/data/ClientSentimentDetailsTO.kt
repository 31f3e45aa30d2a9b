package com.bralatro.details.data

import com.bralatro.product.data.ProductCodeTO

/**
 * Client sentiment details of a product, holding its [ClientSentimentDataTO]
 */
data class ClientSentimentDetailsTO(
    val productCode: ProductCodeTO,
    val productName: String,
    val productNameExt: String? = null,
    val clientSentimentData: ClientSentimentDataTO? = null
)
