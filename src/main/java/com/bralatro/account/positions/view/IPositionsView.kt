/*
 * Contract for a list of positions: it shows positions, emits a position with its market order on
 * modify clicks, and navigates to modifying.
 */
package com.bralatro.account.positions.view

import com.bralatro.trading.usecase.MarketOrder
import com.bralatro.trading.usecase.Order
import com.bralatro.trading.usecase.Position

import io.reactivex.Observable

interface IPositionsView {
    val modifyOrderClicks: Observable<Pair<Position, MarketOrder>>

    fun displayPositions(positions: List<Position>)

    fun navigateToModifyOrder(
        productDetails: OrderProductDetails,
        position: Position,
        order: Order
    )
}
