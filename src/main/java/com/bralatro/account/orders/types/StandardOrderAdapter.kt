/*
 * Presents a trading use-case Order through the StandardOrderProvider interface, reading every
 * value on demand from the wrapped order, its order descriptor, its subtype and its stop-loss
 * descriptor. Getters tied to one subtype use safe casts, so they return null or a fallback when
 * the order is another kind. Trading enums are mapped one to one onto ticket enums. The financial
 * configuration is read only when scaling a trailing stop distance, and the setter and profit/loss
 * calls throw NotSupportedError.
 */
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
 * Holds no state beyond the two constructor values, so each call reflects the current contents of
 * the wrapped order.
 */
class StandardOrderAdapter(
        private val order: Order,
        private val financialConfig: ProductFinancialConfigurationTO
) : StandardOrderProvider {

    /**
     * The when has no else branch, so Order must be sealed over these three subtypes, and adding a
     * subtype requires a new branch here and in getPrice.
     */
    override fun getOrderState(): ParentOrderState = when (order) {
        is MarketOrder -> ParentOrderState.MARKET
        is LimitOrder -> ParentOrderState.LIMIT
        is StopEntryOrder -> ParentOrderState.STOP_ENTRY
    }

    /**
     * Throws, so callers cannot change the order state through this adapter.
     */
    override fun setOrderState(orderState: ParentOrderState): Unit = throw NotSupportedError()

    override fun getOrderId(): String = order.orderDescriptor.orderId
    /**
     * Converts the order's product code to its proto form, then encodes that proto into the key
     * string.
     */
    override fun getProductKey() = ProductCodeProtoUtil.encodeProductCodeProto(translateToProto(order.orderDescriptor.productCode))
    override fun getDirection(): Direction =
        when (order.orderDescriptor.direction) {
            OrderDirection.BUY -> Direction.BUY
            OrderDirection.SELL -> Direction.SELL
        }

    override fun getQuantity(): BigDecimal = order.orderDescriptor.quantity
    override fun getDesignator(): Int = order.orderDescriptor.designator
    override fun getOpenPrice(): BigDecimal? = (order as? MarketOrder)?.openPrice
    override fun getOpenInstrumentPrice(): BigDecimal? = (order as? MarketOrder)?.openingTradeInstrumentPrice
    /**
     * Returns the epoch Date(0L) instead of null when the order is not a MarketOrder or has no
     * open time, because the return type is non-null.
     */
    override fun getOpenTime(): Date = (order as? MarketOrder)?.openTime?.let { DateTimeUtils.toDate(it) } ?: Date(0L)
    /**
     * Both limit and stop-entry orders that are PendingOrder instances report their limit price
     * here, and market orders get null.
     */
    override fun getConditionalPrice(): BigDecimal? = (order as? PendingOrder)?.pendingOrderDescriptor?.limitPrice
    override fun getValidTill(): Date? = (order as? PendingOrder)?.pendingOrderDescriptor?.validTill?.let { DateTimeUtils.toDate(it) }
    override fun getStopLossTrailingBestPrice(): BigDecimal? = (order.stopLoss as? StopLossDescriptor.Trailing)?.bestPrice
    override fun getStopLossTrailingBestPriceTime(): Date? = (order.stopLoss as? StopLossDescriptor.Trailing)?.bestPriceTime?.let { DateTimeUtils.toDate(it) }
    override fun getMandatoryStopLoss(): Boolean = order.orderDescriptor.mandatoryStopLoss
    override fun getMarginFxRateBid(): BigDecimal? = order.orderDescriptor.marginFxRateBid
    override fun getMarginFxRateAsk(): BigDecimal? = order.orderDescriptor.marginFxRateAsk
    override fun getOpenTradeAmountInReportingCcy(): BigDecimal? = order.orderDescriptor.openTradeAmountInReportingCcy
    override fun getOpenTradeAmount(): BigDecimal? = order.orderDescriptor.openTradeAmount
    /**
     * Never null: a market order gives its open price and a pending order its limit price, and
     * these two branches cover every order type.
     */
    override fun getPrice(): BigDecimal =
        when (order) {
            is MarketOrder -> order.openPrice
            is PendingOrder -> order.pendingOrderDescriptor.limitPrice
        }
    override fun getBoundaryPrice(): BigDecimal? = (order as? PendingOrder)?.pendingOrderDescriptor?.boundaryPrice
    /**
     * For a trailing stop, a distance of 25 with a pointMultiplier of 0.0001 gives 0.0025, while a
     * missing multiplier leaves 25 unchanged because it is multiplied by one. Regular and
     * guaranteed stops return their price as is.
     */
    override fun getStopLoss(): BigDecimal? =
        when (val sl = order.stopLoss) {
            null -> null
            is StopLossDescriptor.Regular -> sl.price
            // Trailing Stop in Order get value of Distance which should be multiplied by pointMultiplier
            is StopLossDescriptor.Trailing -> sl.distance.multiply(financialConfig.pointMultiplier ?: BigDecimal.ONE)
            is StopLossDescriptor.Guaranteed -> sl.price
        }

    override fun getTakeProfit(): BigDecimal? = order.takeProfitPrice

    /**
     * Returns the same value as getStopLossTrailingBestPrice.
     */
    override fun getBestPrice(): BigDecimal? = (order.stopLoss as? StopLossDescriptor.Trailing)?.bestPrice

    override fun isTrailingStopLoss(): Boolean = order.stopLoss is StopLossDescriptor.Trailing
    override fun isGuarenteedStopLoss(): Boolean = order.stopLoss is StopLossDescriptor.Guaranteed
    /**
     * A missing forward-expiry flag counts as false.
     */
    override fun isForwardExpiry(): Boolean = order.orderDescriptor.isForwardExpiry ?: false
    override fun getForwardExpiryType(): ForwardExpiryType =
        when (order.orderDescriptor.expiryType) {
            // A missing expiry type maps to NONE rather than to null.
            null -> ForwardExpiryType.NONE
            ExpiryType.AUTO_ROLL -> ForwardExpiryType.AUTO_ROLL
            ExpiryType.CASH_SETTLE -> ForwardExpiryType.CASH_SETTLE
        }

    /**
     * A missing flag counts as false.
     */
    override fun awaitingSalesTraderAction(): Boolean = order.orderDescriptor.awaitingSalesTraderAction ?: false
    override fun getProfitLoss(): BigDecimal = throw NotSupportedError()
    /**
     * This adapter never supplies a strike price.
     */
    override fun getStrikePrice(): BigDecimal? = null

    override fun getActivationQuantity(): BigDecimal? =
        order.orderDescriptor.activationQuantity

    /**
     * This getter and the three GSLO premium getters after it return null unless the stop loss is
     * Guaranteed.
     */
    override fun getGsloPremiumPerUnit(): BigDecimal? =
        (order.stopLoss as? StopLossDescriptor.Guaranteed)?.premiumPerUnit

    override fun getGsloPremiumFxRevalRate(): BigDecimal? =
        (order.stopLoss as? StopLossDescriptor.Guaranteed)?.premiumFxRevalRate

    override fun getGsloPremiumRefundPercentage(): BigDecimal? =
        (order.stopLoss as? StopLossDescriptor.Guaranteed)?.premiumRefundPercentage

    override fun getGsloPremiumAppToUnits(): BigDecimal? =
        (order.stopLoss as? StopLossDescriptor.Guaranteed)?.premiumAppToUnits

    /**
     * Never null: a missing stop loss or a missing side both map to NONE.
     */
    override fun getStopLossTriggeringSide(): TriggeringSide =
        when (order.stopLoss?.triggeringSide) {
            TriggeringSideType.NONE, null -> TriggeringSide.NONE
            TriggeringSideType.BID -> TriggeringSide.BID
            TriggeringSideType.MID -> TriggeringSide.MID
            TriggeringSideType.ASK -> TriggeringSide.ASK
        }

    /**
     * Unlike the stop-loss side, this returns null for orders that are not stop-entry orders or
     * that have no side set. Only a side that is present gets mapped.
     */
    override fun getStopEntryTriggeringSide(): TriggeringSide? =
        (order as? StopEntryOrder)?.triggeringSide?.let {
            when (it) {
                TriggeringSideType.NONE -> TriggeringSide.NONE
                TriggeringSideType.ASK -> TriggeringSide.ASK
                TriggeringSideType.MID -> TriggeringSide.MID
                TriggeringSideType.BID -> TriggeringSide.BID
            }
        }
}
