/*
 * Declares the check that decides whether a stop trigger indicator is shown, given the triggering
 * side and the order direction.
 */
package com.bralatro.account.order.utils

import com.bralatro.trading.data.TriggeringSideType
import com.bralatro.trading.usecase.OrderDirection

interface IStopTriggerIndicatorVisibilityHelper {

    fun shouldDisplayIndicator(
        triggeringSide: TriggeringSideType,
        orderDirection: OrderDirection
    ): Boolean
}
