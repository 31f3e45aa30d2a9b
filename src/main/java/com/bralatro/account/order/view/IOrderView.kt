/*
 * View contract for showing a single order. A presenter reads order or orderObservable and pushes
 * formatted fields through the setters. It answers cancelClicks by calling navigateToCancelOrder.
 */
package com.bralatro.account.order.view

import com.bralatro.details.data.ProductFinancialConfigurationTO
import com.bralatro.product.prices.usecase.PriceToDisplay
import com.bralatro.trading.usecase.Order

import io.reactivex.Observable

import java.math.BigDecimal

import org.threeten.bp.Instant

interface IOrderView {
    val order: Order
    val orderObservable: Observable<Order>
    fun displayId(id: String)
    fun displayValidTill(validTill: Instant)
    fun setOrderType(orderType: OrderType)
    /**
     * Each trigger arrow has a matching hide call, so removing an arrow is a separate call rather
     * than a null argument.
     */
    fun setOrderStopLossTriggerArrow(triggeringSide: TriggeringSideArrowType)
    fun hideStopLossTrigger()
    fun setOrderStopEntryTriggerArrow(triggeringSide: TriggeringSideArrowType)
    fun hideStopEntryTrigger()
    /**
     * Stop loss, take profit and profit/loss accept null, unlike setOpenPrice.
     */
    fun setOrderStopLoss(stopLoss: StopLossPriceToDisplay?)
    fun setOrderTakeProfit(takeProfit: PriceToDisplay?)
    fun setIsModifyEnabled(isEnabled: Boolean)
    /**
     * The precision value travels with the units so the view can format the decimal.
     */
    fun setUnits(units: BigDecimal, precision: Int)
    fun setOpenPrice(price: PriceToDisplay)
    fun setAreOrderActionsEnabled(isEnabled: Boolean)
    val cancelClicks: Observable<Any>
    fun navigateToCancelOrder(financialConfiguration: ProductFinancialConfigurationTO)
    fun setBoundaryIndicatorVisibility(isVisible: Boolean)
    fun displayProfitLoss(profitLoss: BigDecimal?)
}
