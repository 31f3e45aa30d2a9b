/*
 * Dagger module that makes the helper interface injectable by binding it to its implementation in
 * the positions view package.
 */
package com.bralatro.account.orders.di

import com.bralatro.account.order.utils.IStopTriggerIndicatorVisibilityHelper
import com.bralatro.account.positions.view.StopTriggerIndicatorVisibilityHelper

import dagger.Binds
import dagger.Module
import dagger.Reusable

@Module
abstract class OrdersModule {
    @Binds
    @Reusable
    abstract fun bindStopLossTriggerIndicatorVisibilityHelper(
        stopLossTriggerIndicatorVisibilityHelper: StopTriggerIndicatorVisibilityHelper
    ): IStopTriggerIndicatorVisibilityHelper
}
