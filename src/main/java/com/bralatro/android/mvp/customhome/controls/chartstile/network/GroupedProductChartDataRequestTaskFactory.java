/*
 * Creates a new `GroupedProductChartDataRequestTask` on every `createTask()` call, so each request
 * gets its own handler and scheduler state.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.network;

import javax.inject.Inject;

public class GroupedProductChartDataRequestTaskFactory {

    @Inject
    public GroupedProductChartDataRequestTaskFactory() {
    }

    public GroupedProductChartDataRequestTask createTask() {
        return new GroupedProductChartDataRequestTask();
    }
}
