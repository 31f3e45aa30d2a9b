/*
 * Converts TradeSplitManagedOrderTO to and from its proto field by field. Decimals pass through
 * the common BigDecimal converters, and a null quantity or price stays null in both directions.
 * The account id, managed order id and close reason are copied unchanged.
 */
package com.bralatro.trading.data

import com.bralatro.common.toBigDecimal
import com.bralatro.common.toDecimalV2Proto
import com.bralatro.iphone.api.protos.attributes.TradeSplitManagedOrderProto

fun TradeSplitManagedOrderProto.toData() = TradeSplitManagedOrderTO(
    tradingAccountId = tradingAccountId,
    quantity = quantity?.toBigDecimal(),
    executionPrice = executionPrice?.toBigDecimal(),
    managedOrderId = managedOrderId,
    closeReason = closeReason
)

fun TradeSplitManagedOrderTO.toProto() = TradeSplitManagedOrderProto.Builder().also {
    it.tradingAccountId = tradingAccountId
    it.quantity = quantity?.toDecimalV2Proto()
    it.executionPrice = executionPrice?.toDecimalV2Proto()
    it.managedOrderId = managedOrderId
    it.closeReason = closeReason
}.build()
