/*
 * Contract for a view offering actions on one position. It exposes the position and click streams
 * for close and roll-over choices, takes flags that show or enable those actions, and is handed
 * product details and orders when it must navigate.
 */
package com.bralatro.account.positions.view

import com.bralatro.trading.usecase.Order
import com.bralatro.trading.usecase.Position

import io.reactivex.Observable

interface IPositionActionsView {
    val position: Position
    val positionObservable: Observable<Position>
    val closePositionClicks: Observable<ClosePositionType>
    val rollOverPositionClicks: Observable<RollOverPositionType>

    fun setHasBuySell(hasBuySell: Boolean)

    fun setIsActionEnabled(enabled: Boolean)

    fun setCanRollOver(canRollOver: Boolean)

    /**
     * Roll-over navigation takes two product detail sets plus the orders involved.
     */
    fun navigateToRollOverPosition(
        productDetails: OrderProductDetails,
        rollProductDetails: OrderProductDetails,
        orders: List<Order>
    )

    fun navigateToClosePosition(productDetails: OrderProductDetails, orders: List<Order>)
}
