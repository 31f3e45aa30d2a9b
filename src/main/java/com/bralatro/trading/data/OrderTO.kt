/*
 * Converts orders in both directions between the OrderProto message and the Kotlin value type
 * OrderTO. OrderProto.toData reads each proto field into the matching OrderTO property.
 * OrderTO.toProto writes each property back onto an OrderProto.Builder and then builds the
 * message. Decimals pass through toBigDecimal and toDecimalProto, and timestamps through toInstant
 * and toProto. Product code and direction use translateToData and translateToProto, and other
 * nested types use their own toData and toProto extensions. Both functions list the same fields in
 * the same order, so a new OrderTO property needs a line in each.
 */
package com.bralatro.trading.data

import com.bralatro.common.toBigDecimal
import com.bralatro.common.toDecimalProto
import com.bralatro.common.toInstant
import com.bralatro.common.toProto
import com.bralatro.iphone.api.protos.attributes.ChildOrderTypeProto
import com.bralatro.iphone.api.protos.attributes.ClusterBreachProto
import com.bralatro.iphone.api.protos.attributes.OrderProto
import com.bralatro.iphone.api.protos.attributes.TradeSplitManagedOrderProto
import com.bralatro.product.data.DirectionType
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.product.translateToData
import com.bralatro.product.translateToProto
import java.math.BigDecimal
import org.threeten.bp.Instant


/**
 * Immutable snapshot of one order. Eleven properties have no default and must always be supplied,
 * and both converters read them without a safe call, as they do the three lists. Every nullable
 * property defaults to null and each list to empty, so an OrderTO built by hand can leave out any
 * field the order does not use. As a data class, its equality and copy cover all properties, the
 * lists included.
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

/**
 * Builds an OrderTO from an OrderProto. Required fields are converted with no safe call, matching
 * the non-null OrderTO properties they fill. Optional fields use a safe call, so an absent value
 * stays null rather than being converted. Booleans and tenor are copied as they are. Each list is
 * mapped element by element in its original order: a proto with two cluster breaches gives two
 * ClusterBreachTO values in the same order, and an empty list gives an empty list.
 */
fun OrderProto.toData(): OrderTO =
    OrderTO(
        orderId = orderId,
        productCode = translateToData(productCode),
        direction = translateToData(direction),
        quantity = quantity.toBigDecimal(),
        designator = designator,
        financingRatio = financingRatio.toBigDecimal(),
        openPrice = openPrice?.toBigDecimal(),
        orderTime = orderTime.toInstant(),
        state = state.toData(),
        stopLossPrice = stopLossPrice?.toBigDecimal(),
        takeProfitPrice = takeProfitPrice?.toBigDecimal(),
        limitPrice = limitPrice?.toBigDecimal(),
        validTill = validTill?.toInstant(),
        stopLossTrailingDistance = stopLossTrailingDistance?.toBigDecimal(),
        stopLossTrailingBestPrice = stopLossTrailingBestPrice?.toBigDecimal(),
        stopLossTrailingBestPriceTime = stopLossTrailingBestPriceTime?.toInstant(),
        mandatoryStopLoss = mandatoryStopLoss,
        openTradeMarginInReportingCcy = openTradeMarginInReportingCcy.toBigDecimal(),
        marginFxRateBid = marginFxRateBid?.toBigDecimal(),
        marginFxRateAsk = marginFxRateAsk?.toBigDecimal(),
        openTradeAmountInReportingCcy = openTradeAmountInReportingCcy?.toBigDecimal(),
        openTradeAmount = openTradeAmount?.toBigDecimal(),
        productFinancingRatioMaximum = productFinancingRatioMaximum?.toBigDecimal(),
        boundaryPrice = boundaryPrice?.toBigDecimal(),
        expiryType = expiryType?.toData(),
        isForwardExpiry = isForwardExpiry,
        clusterBreaches = clusterBreaches.map(ClusterBreachProto::toData),
        awaitingSalesTraderAction = awaitingSalesTraderAction,
        isStopEntry = isStopEntry,
        orderType = orderType.toData(),
        stopEntryTriggeringSide = stopEntryTriggeringSide?.toData(),
        stopLossTriggeringSide = stopLossTriggeringSide?.toData(),
        activationQuantity = activationQuantity?.toBigDecimal(),
        gsloPremiumPerUnit = gsloPremiumPerUnit?.toBigDecimal(),
        gsloPremiumFxRevalRate = gsloPremiumFxRevalRate?.toBigDecimal(),
        gsloPremiumRefundPercentage = gsloPremiumRefundPercentage?.toBigDecimal(),
        gsloPremiumAppToUnits = gsloPremiumAppToUnits?.toBigDecimal(),
        childOrderTypes = childOrderTypes.map(ChildOrderTypeProto::toData),
        guaranteedStopLossPrice = guaranteedStopLossPrice?.toBigDecimal(),
        tradingScope = tradingScope?.toData(),
        binaryType = binaryType?.toData(),
        settleTime = settleTime?.toInstant(),
        strikePrice = strikePrice?.toBigDecimal(),
        strikePriceAdditional = strikePriceAdditional?.toBigDecimal(),
        tenor = tenor,
        isTargetAbove = isTargetAbove,
        quantityMatched = quantityMatched?.toBigDecimal(),
        openTradeQuantity = openTradeQuantity?.toBigDecimal(),
        tenorStartTime = tenorStartTime?.toInstant(),
        openingTradeInstrumentPrice = openingTradeInstrumentPrice?.toBigDecimal(),
        isBinarySettled = isBinarySettled,
        bookingAmount = bookingAmount?.toBigDecimal(),
        binaryResult = binaryResult?.toData(),
        leverage = leverage?.toBigDecimal(),
        quantityDesignator = quantityDesignator?.toData(),
        managedOrders = managedOrders.map(TradeSplitManagedOrderProto::toData)
    )

/**
 * Mirrors OrderProto.toData: it sets every OrderTO property on a fresh builder and returns the
 * built message. A null optional property is not skipped; its safe call yields null, and that null
 * is assigned to the matching builder field.
 */
fun OrderTO.toProto(): OrderProto {
    val builder = OrderProto.Builder()
    builder.orderId = orderId
    // Product code and direction go through the shared translateToProto helpers rather than
    // extensions, mirroring the translateToData calls in toData.
    builder.productCode = translateToProto(productCode)
    builder.direction = translateToProto(direction)
    // Required decimals are converted unconditionally; quantity, financingRatio and
    // openTradeMarginInReportingCcy are the only non-null BigDecimal properties.
    builder.quantity = quantity.toDecimalProto()
    builder.designator = designator
    builder.financingRatio = financingRatio.toDecimalProto()
    builder.openPrice = openPrice?.toDecimalProto()
    builder.orderTime = orderTime.toProto()
    builder.state = state.toProto()
    builder.stopLossPrice = stopLossPrice?.toDecimalProto()
    builder.takeProfitPrice = takeProfitPrice?.toDecimalProto()
    builder.limitPrice = limitPrice?.toDecimalProto()
    // Equivalent to the direct ?.toProto() calls used for the other optional timestamps, since let
    // runs the converter only when validTill is non-null.
    builder.validTill = validTill?.let(Instant::toProto)
    builder.stopLossTrailingDistance = stopLossTrailingDistance?.toDecimalProto()
    builder.stopLossTrailingBestPrice = stopLossTrailingBestPrice?.toDecimalProto()
    builder.stopLossTrailingBestPriceTime = stopLossTrailingBestPriceTime?.toProto()
    // Non-null Boolean copied without conversion, unlike the nullable flags further down, which
    // may pass null through.
    builder.mandatoryStopLoss = mandatoryStopLoss
    builder.openTradeMarginInReportingCcy = openTradeMarginInReportingCcy.toDecimalProto()
    builder.marginFxRateBid = marginFxRateBid?.toDecimalProto()
    builder.marginFxRateAsk = marginFxRateAsk?.toDecimalProto()
    builder.openTradeAmountInReportingCcy = openTradeAmountInReportingCcy?.toDecimalProto()
    builder.openTradeAmount = openTradeAmount?.toDecimalProto()
    builder.productFinancingRatioMaximum = productFinancingRatioMaximum?.toDecimalProto()
    builder.boundaryPrice = boundaryPrice?.toDecimalProto()
    builder.expiryType = expiryType?.toProto()
    builder.isForwardExpiry = isForwardExpiry
    // Lists are rebuilt element by element with order kept; an empty clusterBreaches gives an
    // empty list, never null.
    builder.clusterBreaches = clusterBreaches.map { it.toProto() }
    builder.awaitingSalesTraderAction = awaitingSalesTraderAction
    builder.isStopEntry = isStopEntry
    // orderType is required, so it is converted without a safe call, like state above.
    builder.orderType = orderType.toProto()
    builder.stopEntryTriggeringSide = stopEntryTriggeringSide?.toProto()
    builder.stopLossTriggeringSide = stopLossTriggeringSide?.toProto()
    builder.activationQuantity = activationQuantity?.toDecimalProto()
    // The four gslo premium values are independent optional decimals; any subset of them may be
    // null.
    builder.gsloPremiumPerUnit = gsloPremiumPerUnit?.toDecimalProto()
    builder.gsloPremiumFxRevalRate = gsloPremiumFxRevalRate?.toDecimalProto()
    builder.gsloPremiumRefundPercentage = gsloPremiumRefundPercentage?.toDecimalProto()
    builder.gsloPremiumAppToUnits = gsloPremiumAppToUnits?.toDecimalProto()
    builder.childOrderTypes = childOrderTypes.map { it.toProto() }
    builder.guaranteedStopLossPrice = guaranteedStopLossPrice?.toDecimalProto()
    builder.tradingScope = tradingScope?.toProto()
    builder.binaryType = binaryType?.toProto()
    builder.settleTime = settleTime?.toProto()
    builder.strikePrice = strikePrice?.toDecimalProto()
    builder.strikePriceAdditional = strikePriceAdditional?.toDecimalProto()
    // tenor is a plain string and is copied unchanged in both directions.
    builder.tenor = tenor
    builder.isTargetAbove = isTargetAbove
    builder.quantityMatched = quantityMatched?.toDecimalProto()
    builder.openTradeQuantity = openTradeQuantity?.toDecimalProto()
    builder.tenorStartTime = tenorStartTime?.toProto()
    builder.openingTradeInstrumentPrice = openingTradeInstrumentPrice?.toDecimalProto()
    builder.isBinarySettled = isBinarySettled
    builder.bookingAmount = bookingAmount?.toDecimalProto()
    builder.binaryResult = binaryResult?.toProto()
    builder.leverage = leverage?.toDecimalProto()
    builder.quantityDesignator = quantityDesignator?.toProto()
    // Each TradeSplitManagedOrderTO is converted by its own toProto, in list order.
    builder.managedOrders = managedOrders.map { it.toProto() }
    // The message is built from whatever the builder holds at this point, so any new field
    // assignment belongs above this call.
    return builder.build()
}
