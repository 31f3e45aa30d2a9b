/*
 * Contract for a view summarising one position: it shows units, direction, profit or loss and open
 * price, and exposes the position as a stream.
 */
package com.bralatro.account.positions.view

import com.bralatro.product.prices.usecase.PriceToDisplay
import com.bralatro.trading.usecase.OrderDirection
import com.bralatro.trading.usecase.Position

import io.reactivex.Observable

import java.math.BigDecimal

interface IPositionSummaryView {
    fun setUnits(units: BigDecimal, decimalPoints: Int)
    /**
     * Direction and profit or loss are nullable, so implementations must render a missing value.
     */
    fun displayDirection(direction: OrderDirection?)
    fun displayProfitLoss(profitLoss: BigDecimal?)
    fun setOpenPrice(priceToDisplay: PriceToDisplay)
    fun setNoOpenPrice()

    val positionObservable: Observable<Position>
}
