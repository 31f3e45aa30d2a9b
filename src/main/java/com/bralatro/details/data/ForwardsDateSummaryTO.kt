/*
 * Carries the same four fields as ForwardsDateSummaryData: product code, two dates and name.
 */
package com.bralatro.details.data

import com.bralatro.product.data.ProductCodeTO
import java.util.Date

data class ForwardsDateSummaryTO(
    val productCode: ProductCodeTO,
    val firstTradingDate: Date,
    val settlementDate: Date,
    val name: String
)
