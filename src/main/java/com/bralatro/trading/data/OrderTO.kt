package com.bralatro.trading.data

import com.bralatro.product.data.DirectionType
import com.bralatro.product.data.ProductCodeTO
import java.math.BigDecimal
import org.threeten.bp.Instant

/**
 * Required parameters such as orderTime, state and orderType follow defaulted ones, so callers can
 * only omit a default by passing named arguments; inserting or reordering parameters breaks
 * positional calls and componentN destructuring. Absent values are null, but absent lists default
 * to empty. Generated equals and hashCode use BigDecimal.equals, which is scale-sensitive:
 * quantity 1.0 and 1.00 make orders unequal. copy gives a new OrderTO, but the lists it carries
 * over are the same instances.
 */
data class OrderTO(
    val orderId: String,
    val productCode: ProductCodeTO,
    val direction: DirectionType,
    val quantity: BigDecimal,
    val designator: Int,
    val financingRatio: BigDecimal,
    val openPrice: BigDecimal? = null,
    val orderTime: Instant,
    val state: OrderProcessingStateType,
    val stopLossPrice: BigDecimal? = null,
    val takeProfitPrice: BigDecimal? = null,
    val limitPrice: BigDecimal? = null,
    val validTill: Instant? = null,
    val stopLossTrailingDistance: BigDecimal? = null,
    val stopLossTrailingBestPrice: BigDecimal? = null,
    val stopLossTrailingBestPriceTime: Instant? = null,
    val mandatoryStopLoss: Boolean,
    val openTradeMarginInReportingCcy: BigDecimal,
    val marginFxRateBid: BigDecimal? = null,
    val marginFxRateAsk: BigDecimal? = null,
    val openTradeAmountInReportingCcy: BigDecimal? = null,
    val openTradeAmount: BigDecimal? = null,
    val productFinancingRatioMaximum: BigDecimal? = null,
    val boundaryPrice: BigDecimal? = null,
    val expiryType: ExpiryType? = null,
    val isForwardExpiry: Boolean? = null,
    val clusterBreaches: List<ClusterBreachTO> = listOf(),
    val awaitingSalesTraderAction: Boolean? = null,
    val isStopEntry: Boolean? = null,
    val orderType: OrderType,
    val stopEntryTriggeringSide: TriggeringSideType? = null,
    val stopLossTriggeringSide: TriggeringSideType? = null,
    val activationQuantity: BigDecimal? = null,
    val gsloPremiumPerUnit: BigDecimal? = null,
    val gsloPremiumFxRevalRate: BigDecimal? = null,
    val gsloPremiumRefundPercentage: BigDecimal? = null,
    val gsloPremiumAppToUnits: BigDecimal? = null,
    val childOrderTypes: List<ChildOrderType> = listOf(),
    val guaranteedStopLossPrice: BigDecimal? = null,
    val tradingScope: OrderTradingScopeType? = null,
    val binaryType: BinaryType? = null,
    val settleTime: Instant? = null,
    val strikePrice: BigDecimal? = null,
    val strikePriceAdditional: BigDecimal? = null,
    val tenor: String? = null,
    val isTargetAbove: Boolean? = null,
    val quantityMatched: BigDecimal? = null,
    val openTradeQuantity: BigDecimal? = null,
    val tenorStartTime: Instant? = null,
    val openingTradeInstrumentPrice: BigDecimal? = null,
    val isBinarySettled: Boolean? = null,
    val bookingAmount: BigDecimal? = null,
    val binaryResult: BinaryResultType? = null,
    val leverage: BigDecimal? = null,
    val quantityDesignator: QuantityDesignatorType? = null,
    val managedOrders: List<TradeSplitManagedOrderTO> = emptyList()
)
