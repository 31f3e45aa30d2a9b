package com.bralatro.account.orders.types

import com.bralatro.common.model.Direction
import com.bralatro.details.data.ProductFinancialConfigurationTO
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeProtoUtil
import com.bralatro.product.translateToProto
import com.bralatro.ticket.standard.model.enums.ForwardExpiryType
import com.bralatro.ticket.standard.model.enums.ParentOrderState
import com.bralatro.ticket.standard.model.enums.TriggeringSide
import com.bralatro.ticket.standard.providers.StandardOrderProvider
import com.bralatro.trading.data.ExpiryType
import com.bralatro.trading.data.TriggeringSideType
import com.bralatro.trading.usecase.LimitOrder
import com.bralatro.trading.usecase.MarketOrder
import com.bralatro.trading.usecase.Order
import com.bralatro.trading.usecase.OrderDirection
import com.bralatro.trading.usecase.PendingOrder
import com.bralatro.trading.usecase.StopEntryOrder
import com.bralatro.trading.usecase.StopLossDescriptor
import com.bralatro.types.NotSupportedError
import org.threeten.bp.DateTimeUtils
import java.math.BigDecimal
import java.util.Date

/**
 * Read-only view of an Order as a StandardOrderProvider. financialConfig is only used to scale
 * trailing stop distances.
 */
class StandardOrderAdapter(
        private val order: Order,
        private val financialConfig: ProductFinancialConfigurationTO
) : StandardOrderProvider {

    /**
     * The state is always derived from the order subtype, so assigning it throws NotSupportedError
     * instead of being silently ignored.
     */
    override var orderState: ParentOrderState
        get() = when (order) {
            is MarketOrder -> ParentOrderState.MARKET
            is LimitOrder -> ParentOrderState.LIMIT
            is StopEntryOrder -> ParentOrderState.STOP_ENTRY
        }
        set(value) = throw NotSupportedError()

    override val orderId: String get() = order.orderDescriptor.orderId
    override val productKey get() = ProductCodeProtoUtil.encodeProductCodeProto(order.orderDescriptor.productCode.translateToProto())
    override val direction: Direction
        get() = when (order.orderDescriptor.direction) {
            OrderDirection.BUY -> Direction.BUY
            OrderDirection.SELL -> Direction.SELL
        }

    override val quantity: BigDecimal get() = order.orderDescriptor.quantity
    override val designator: Int get() = order.orderDescriptor.designator
    override val openPrice: BigDecimal? get() = (order as? MarketOrder)?.openPrice
    override val openInstrumentPrice: BigDecimal? get() = (order as? MarketOrder)?.openingTradeInstrumentPrice
    /**
     * Never null: orders that are not market orders, or have no open time, report the epoch
     * (Date(0L)). Callers cannot tell this apart from a real time by nullness.
     */
    override val openTime: Date get() = (order as? MarketOrder)?.openTime?.let { DateTimeUtils.toDate(it) } ?: Date(0L)
    override val conditionalPrice: BigDecimal? get() = (order as? PendingOrder)?.pendingOrderDescriptor?.limitPrice
    override val validTill: Date? get() = (order as? PendingOrder)?.pendingOrderDescriptor?.validTill?.let { DateTimeUtils.toDate(it) }
    override val stopLossTrailingBestPrice: BigDecimal? get() = (order.stopLoss as? StopLossDescriptor.Trailing)?.bestPrice
    override val stopLossTrailingBestPriceTime: Date? get() = (order.stopLoss as? StopLossDescriptor.Trailing)?.bestPriceTime?.let { DateTimeUtils.toDate(it) }
    override val mandatoryStopLoss: Boolean get() = order.orderDescriptor.mandatoryStopLoss
    override val marginFxRateBid: BigDecimal? get() = order.orderDescriptor.marginFxRateBid
    override val marginFxRateAsk: BigDecimal? get() = order.orderDescriptor.marginFxRateAsk
    override val openTradeAmountInReportingCcy: BigDecimal? get() = order.orderDescriptor.openTradeAmountInReportingCcy
    override val openTradeAmount: BigDecimal? get() = order.orderDescriptor.openTradeAmount
    /**
     * Market orders report their open price. Pending orders report the limit price, the same value
     * as conditionalPrice.
     */
    override val price: BigDecimal
        get() = when (order) {
            is MarketOrder -> order.openPrice
            is PendingOrder -> order.pendingOrderDescriptor.limitPrice
        }
    override val boundaryPrice: BigDecimal? get() = (order as? PendingOrder)?.pendingOrderDescriptor?.boundaryPrice
    override val stopLoss: BigDecimal?
        get() = when (val sl = order.stopLoss) {
            null -> null
            is StopLossDescriptor.Regular -> sl.price
            // Trailing Stop in Order get value of Distance which should be multiplied by pointMultiplier
            is StopLossDescriptor.Trailing -> sl.distance.multiply(financialConfig.pointMultiplier ?: BigDecimal.ONE)
            is StopLossDescriptor.Guaranteed -> sl.price
        }

    override val takeProfit: BigDecimal? get() = order.takeProfitPrice

    /**
     * Same value as stopLossTrailingBestPrice. It is null unless the stop loss is trailing.
     */
    override val bestPrice: BigDecimal? get() = (order.stopLoss as? StopLossDescriptor.Trailing)?.bestPrice

    override val isTrailingStopLoss: Boolean get() = order.stopLoss is StopLossDescriptor.Trailing
    override val isGuarenteedStopLoss: Boolean get() = order.stopLoss is StopLossDescriptor.Guaranteed
    /**
     * A missing flag counts as not forward expiry.
     */
    override val isForwardExpiry: Boolean get() = order.orderDescriptor.isForwardExpiry ?: false
    override val forwardExpiryType: ForwardExpiryType
        get() = when (order.orderDescriptor.expiryType) {
            // No expiry type is reported as NONE, so this property is never null.
            null -> ForwardExpiryType.NONE
            ExpiryType.AUTO_ROLL -> ForwardExpiryType.AUTO_ROLL
            ExpiryType.CASH_SETTLE -> ForwardExpiryType.CASH_SETTLE
        }

    /**
     * A missing flag counts as no action pending.
     */
    override fun awaitingSalesTraderAction(): Boolean = order.orderDescriptor.awaitingSalesTraderAction ?: false
    /**
     * Profit and loss is not available on an order, so reading it always throws.
     */
    override val profitLoss: Nothing
        get() = throw NotSupportedError()
    /**
     * Always null, since these orders carry no strike.
     */
    override val strikePrice: Nothing?
        get() = null

    override val activationQuantity: BigDecimal?
        get() = order.orderDescriptor.activationQuantity

    /**
     * Each of the gslo values is null unless the stop loss is guaranteed.
     */
    override val gsloPremiumPerUnit: BigDecimal?
        get() = (order.stopLoss as? StopLossDescriptor.Guaranteed)?.premiumPerUnit

    override val gsloPremiumFxRevalRate: BigDecimal?
        get() = (order.stopLoss as? StopLossDescriptor.Guaranteed)?.premiumFxRevalRate

    override val gsloPremiumRefundPercentage: BigDecimal?
        get() = (order.stopLoss as? StopLossDescriptor.Guaranteed)?.premiumRefundPercentage

    override val gsloPremiumAppToUnits: BigDecimal?
        get() = (order.stopLoss as? StopLossDescriptor.Guaranteed)?.premiumAppToUnits

    override val stopLossTriggeringSide: TriggeringSide
        get() = when (order.stopLoss?.triggeringSide) {
            // An order without a stop loss maps to NONE rather than null, unlike
            // stopEntryTriggeringSide.
            TriggeringSideType.NONE, null -> TriggeringSide.NONE
            TriggeringSideType.BID -> TriggeringSide.BID
            TriggeringSideType.MID -> TriggeringSide.MID
            TriggeringSideType.ASK -> TriggeringSide.ASK
        }

    /**
     * Null for any order that is not a stop entry order. A stop entry order with no triggering
     * side is also null.
     */
    override val stopEntryTriggeringSide: TriggeringSide?
        get() = (order as? StopEntryOrder)?.triggeringSide?.let {
            when (it) {
                TriggeringSideType.NONE -> TriggeringSide.NONE
                TriggeringSideType.ASK -> TriggeringSide.ASK
                TriggeringSideType.MID -> TriggeringSide.MID
                TriggeringSideType.BID -> TriggeringSide.BID
            }
        }
}
