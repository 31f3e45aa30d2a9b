/*
 * Builds a single Single of OrderProductDetails for a product code by requesting four Singles from
 * the product details provider and combining their results. Singles.zip subscribes to all four and
 * calls the lambda once, with one value from each. If any of the four fails, the combined Single
 * fails with that error and no details are built.
 */
@file:JvmName("OrderProductDetailsKt")

package com.bralatro.account.positions.view

import com.bralatro.product.data.ProductCodeTO
import com.bralatro.product.details.usecase.ForwardsConfigurationResult
import com.bralatro.product.details.usecase.IProductDetailsProvider
import com.bralatro.product.details.usecase.getProductDetailSingle

import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

/**
 * Nothing runs here until the returned Single is subscribed; the four calls only create the
 * Singles.
 */
fun IProductDetailsProvider.createOrderProductDetailsSingle(productCode: ProductCodeTO): Single<OrderProductDetails> {
    val detail = getProductDetailSingle(productCode)
    val forwardsConfig = getProductForwardsConfigurationSingle(productCode)
    val factsheet = getProductFactsheetSingle(productCode)
    val financialConfig = getProductFinancialConfiguration(productCode)

    return Singles.zip(
        detail,
        forwardsConfig,
        factsheet,
        financialConfig
    ) { details, forwardsResult, factsheet, financialConfig ->
        // Only a Forwards result carries a forwards configuration
        val config = (forwardsResult as? ForwardsConfigurationResult.Forwards)?.config
        OrderProductDetails(details, config, factsheet, financialConfig)
    }
}
