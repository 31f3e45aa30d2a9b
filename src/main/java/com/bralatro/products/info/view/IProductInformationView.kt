/*
 * Contract for a screen that shows one product's prices: buy and sell with up and down ticks, the
 * spread in points, high and low values, performance, and loading, error or unavailable states.
 * Setter methods push display state into the view. The Observables carry product code, buy and
 * sell click and fling events out of it. Most value setters have a matching setNo method for when
 * that value is missing.
 */
package com.bralatro.products.info.view

import com.bralatro.fault.FaultType
import com.bralatro.product.data.DirectionType
import com.bralatro.product.data.PriceStateType
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.product.prices.usecase.PointsToDisplay
import com.bralatro.product.prices.usecase.PriceData
import com.bralatro.product.prices.usecase.PriceToDisplay

import io.reactivex.Observable

import java.math.BigDecimal

interface IProductInformationView {
    fun showBuyDown()
    fun showBuyUp()
    /**
     * Prices come with their point multiplier; isStale tells the view the price is stale.
     */
    fun setSellPrice(sellPrice: PriceToDisplay, pointMultiplier: BigDecimal, isStale: Boolean)
    fun showSellDown()
    fun showSellUp()
    fun setNoSellPrice()
    fun setBuyPrice(buyPrice: PriceToDisplay, pointMultiplier: BigDecimal, isStale: Boolean)
    fun setNoBuyPrice()
    fun setNoSpread()
    fun setSpread(spread: PointsToDisplay)
    fun navigateToOrderScreen(directionType: DirectionType, price: PriceData)
    fun setNoHighValue()
    fun setHighValue(highValue: PriceToDisplay, pointMultiplier: BigDecimal)
    fun setNoLowValue()
    fun setLowValue(lowValue: PriceToDisplay, pointMultiplier: BigDecimal)
    /**
     * showPts toggles whether the points figure is shown alongside the percentage.
     */
    fun setPerformancePointsAndPercentage(performancePoints: BigDecimal, percentage: BigDecimal, showPts: Boolean)
    fun setPerformanceDirection(isDirectionUp: Boolean)
    fun setPerformanceVisibility(canShow: Boolean)
    fun showProductName(productName: String)
    var productCode: ProductCodeTO
    val productCodeObservable: Observable<ProductCodeTO>
    val sellClicksObservable: Observable<Unit>
    val buyClicksObservable: Observable<Unit>
    /**
     * Fling events are emitted as Int values.
     */
    val flingObservable: Observable<Int>

    fun showError(type: FaultType?)
    fun showLoadingView()
    fun showUnavailableState(type: PriceStateType)
    fun showPriceButtons()
}
