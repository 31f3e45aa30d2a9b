/*
 * Adds a single-code shortcut over the batch detail lookup that emits only the first returned
 * entry.
 */
@file:JvmName("IProductDetailsProviderKt")

package com.bralatro.product.details.usecase

import com.bralatro.details.data.ProductDetailData
import com.bralatro.product.data.ProductCodeTO
import io.reactivex.Single

/**
 * If the provider emits an empty list, first() throws and the Single fails with
 * NoSuchElementException.
 */
fun IProductDetailsProvider.getProductDetailSingle(productCode: ProductCodeTO): Single<ProductDetailData> = getProductDetailSingle(
    productCodes = listOf(productCode)
).map { it.first() }
