/*
 * Pairs a product code with three nullable decimal quantities: amount, units and amountPerPoint.
 */
package com.bralatro.settings.data

import com.bralatro.product.data.ProductCodeTO
import java.math.BigDecimal

data class DefaultProductQuantityTO(val productCode: ProductCodeTO, val amount: BigDecimal?, val units: BigDecimal?, val amountPerPoint: BigDecimal?)
