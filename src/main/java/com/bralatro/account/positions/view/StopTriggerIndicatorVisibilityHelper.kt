/*
 * Decides whether a stop trigger indicator is shown for an order. It returns true when the stored
 * order setting and the app configuration both enable custom stop triggering, or when the
 * triggering side fits the order direction.
 */
package com.bralatro.account.positions.view

import com.bralatro.account.order.utils.IStopTriggerIndicatorVisibilityHelper
import com.bralatro.android.model.AppConfigurationUtil
import com.bralatro.android.model.AppModel
import com.bralatro.trading.data.TriggeringSideType
import com.bralatro.trading.usecase.OrderDirection
import dagger.Reusable
import javax.inject.Inject

@Reusable
class StopTriggerIndicatorVisibilityHelper @Inject constructor(private val appModel: AppModel,
                                                               private val appConfigurationUtil: AppConfigurationUtil)
    : IStopTriggerIndicatorVisibilityHelper {

    override fun shouldDisplayIndicator(triggeringSide: TriggeringSideType,
                                        orderDirection: OrderDirection): Boolean {

        val stopOrderTriggeringEnabled = appModel.settings.order.stopOrderTriggeringEnabled
        val customStopOrderTriggeringEnabled = appConfigurationUtil.enableCustomStopOrderTriggeringBehaviours()
        // && binds tighter than ||, so the side check alone can make this true even when both
        // flags are off.
        return stopOrderTriggeringEnabled && customStopOrderTriggeringEnabled
                || stopLossTriggerSpecificallySet(orderDirection, triggeringSide)
    }

    private fun stopLossTriggerSpecificallySet(orderDirection: OrderDirection,
                                               triggeringSide: TriggeringSideType): Boolean {

        // MID passes for either direction. For example, a SELL on BID returns true, and a SELL on
        // ASK returns false.
        return triggeringSide == TriggeringSideType.MID || when (orderDirection) {
            OrderDirection.BUY -> triggeringSide == TriggeringSideType.ASK
            OrderDirection.SELL -> triggeringSide == TriggeringSideType.BID
        }
    }
}
