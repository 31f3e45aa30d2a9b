/*
 * Groups one product's detail record with its stats list and optional configuration, factsheet,
 * fundamentals and market-hours sections, and exposes the detail's product code at top level.
 */
package com.bralatro.details.data

import com.bralatro.product.data.ProductCodeTO

data class ProductDetailsData(
    val productDetail: ProductDetailData,
    val productStatData: List<ProductStatsData>,
    val productForwardsConfiguration: ProductForwardsConfigurationTO? = null,
    val productFinancialConfiguration: ProductFinancialConfigurationTO? = null,
    val productFactsheet: ProductFactsheetTO? = null,
    val productFundamentals: ProductFundamentals? = null,
    val marketHours: ProductMarketHours? = null,
    val productBasicFactsheet: ProductBasicFactsheet? = null,
) {
    /**
     * Set from productDetail at construction, so copy() with a new productDetail updates it; as a
     * body property it stays out of equals, hashCode and toString.
     */
    val productCode: ProductCodeTO = productDetail.productCode
}
