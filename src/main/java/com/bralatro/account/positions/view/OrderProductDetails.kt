package com.bralatro.account.positions.view

import com.bralatro.details.data.ProductDetailData
import com.bralatro.details.data.ProductFactsheetTO
import com.bralatro.details.data.ProductFinancialConfigurationTO
import com.bralatro.details.data.ProductForwardsConfigurationTO

/**
 * Data wrapper class holding the detail, forwards configuration, factsheet and financial config of a product.
 */
data class OrderProductDetails(
    val detail: ProductDetailData,
    val forwardsConfig: ProductForwardsConfigurationTO?,
    val factsheet: ProductFactsheetTO,
    val financialConfig: ProductFinancialConfigurationTO
)
