/*
 * Minimal contract for a view bound to one Position.
 */
package com.bralatro.account.positions.view

import com.bralatro.trading.usecase.Position

interface IPositionView {
    val position: Position
}
