/*
 * Dagger factory for the stateless task factory: `create()` hands out one shared instance, while
 * `get()` builds a new task factory each time.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.network;

import dagger.internal.Factory;

public final class GroupedProductChartDataRequestTaskFactory_Factory implements Factory<GroupedProductChartDataRequestTaskFactory> {

    /**
     * Holds no fields, so this single instance can be returned from every `create()` call.
     */
    private final static GroupedProductChartDataRequestTaskFactory_Factory INSTANCE = new GroupedProductChartDataRequestTaskFactory_Factory();

    @Override
    public GroupedProductChartDataRequestTaskFactory get() {
        return provideInstance();
    }

    public static GroupedProductChartDataRequestTaskFactory provideInstance() {
        return new GroupedProductChartDataRequestTaskFactory();
    }

    public static GroupedProductChartDataRequestTaskFactory_Factory create() {
        return INSTANCE;
    }

    public static GroupedProductChartDataRequestTaskFactory newGroupedProductChartDataRequestTaskFactory() {
        return new GroupedProductChartDataRequestTaskFactory();
    }
}
