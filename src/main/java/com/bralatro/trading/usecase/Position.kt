package com.bralatro.trading.usecase

import com.bralatro.product.data.ProductCodeTO

/**
 * Represents a single position concept.
 *
 * A position is formed by a mapping from a particular [ProductCodeTO]
 * to a list of existing [MarketOrder] orders related to it.
 */
data class Position(
    val productCode: ProductCodeTO,
    val orders: List<MarketOrder>
)
