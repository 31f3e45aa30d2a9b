/*
 * Defines the contract for loading product details, forwards and financial configurations and
 * factsheets, each delivered as a one-value RxJava Single.
 */
package com.bralatro.product.details.usecase

import com.bralatro.details.data.ProductDetailData
import com.bralatro.details.data.ProductFactsheetTO
import com.bralatro.details.data.ProductFinancialConfigurationTO
import com.bralatro.product.data.ProductCodeTO
import io.reactivex.Single

interface IProductDetailsProvider {
    /**
     * Batch lookup by code list; the single-code extension takes the first element of this result.
     */
    fun getProductDetailSingle(productCodes: List<ProductCodeTO>): Single<List<ProductDetailData>>
    /**
     * Callers must handle both Forwards and NotForwards results.
     */
    fun getProductForwardsConfigurationSingle(productCode: ProductCodeTO): Single<ForwardsConfigurationResult>
    fun getProductFinancialConfiguration(productCode: ProductCodeTO): Single<ProductFinancialConfigurationTO>
    fun getProductFactsheetSingle(productCode: ProductCodeTO): Single<ProductFactsheetTO>
}
