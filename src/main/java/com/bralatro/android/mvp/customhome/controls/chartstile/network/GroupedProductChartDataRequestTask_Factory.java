/*
 * Stateless Dagger factory for `GroupedProductChartDataRequestTask`: `create()` returns a shared
 * `INSTANCE`, and every `get()` builds a new task.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.network;

import dagger.internal.Factory;

public final class GroupedProductChartDataRequestTask_Factory implements Factory<GroupedProductChartDataRequestTask> {
    private final static GroupedProductChartDataRequestTask_Factory INSTANCE = new GroupedProductChartDataRequestTask_Factory();

    @Override
    public GroupedProductChartDataRequestTask get() {
        return provideInstance();
    }

    /**
     * A new task per call keeps request, handler and scheduler separate between uses.
     */
    public static GroupedProductChartDataRequestTask provideInstance() {
        return new GroupedProductChartDataRequestTask();
    }

    public static GroupedProductChartDataRequestTask_Factory create() {
        return INSTANCE;
    }

    public static GroupedProductChartDataRequestTask newGroupedProductChartDataRequestTask() {
        return new GroupedProductChartDataRequestTask();
    }
}
