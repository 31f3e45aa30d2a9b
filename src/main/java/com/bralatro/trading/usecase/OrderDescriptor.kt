/*
 * Holds an immutable snapshot of one order, covering its identity, product, side, size and
 * processing state, plus optional margin, amount and expiry details that stay null unless the
 * caller supplies them.
 */
package com.bralatro.trading.usecase

import com.bralatro.product.data.ProductCodeTO
import com.bralatro.trading.data.ExpiryType
import com.bralatro.trading.data.OrderProcessingStateType

import java.math.BigDecimal

/**
 * Being a data class, it compares by value and offers copy, so updating one field means building a
 * new instance.
 */
data class OrderDescriptor(
        val orderId: String,
        val productCode: ProductCodeTO,
        val direction: OrderDirection,
        val quantity: BigDecimal,
        val designator: Int,
        val financingRatio: BigDecimal,
        val state: OrderProcessingStateType,
        val mandatoryStopLoss: Boolean,
        val marginFxRateBid: BigDecimal? = null,
        val marginFxRateAsk: BigDecimal? = null,
        val openTradeAmountInReportingCcy: BigDecimal? = null,
        val openTradeAmount: BigDecimal? = null,
        val expiryType: ExpiryType? = null,
        val isForwardExpiry: Boolean? = null,
        val awaitingSalesTraderAction: Boolean? = null,
        val activationQuantity: BigDecimal? = null
)
