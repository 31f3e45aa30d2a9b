/*
 * Groups a forward product code with its first trading date, settlement date and name.
 */
package com.bralatro.details.data

import com.bralatro.product.data.ProductCodeTO
import java.util.Date

data class ForwardsDateSummaryData(
    val productCode: ProductCodeTO,
    val firstTradingDate: Date,
    val settlementDate: Date,
    val name: String
)
