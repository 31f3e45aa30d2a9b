/*
 * Stateless Dagger factory: `create()` always returns the single shared `INSTANCE`, while `get()`
 * and the static methods build a new, empty request event on each call.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.network;

import dagger.internal.Factory;

public final class GroupedProductChartDataRequestEvent_Factory implements Factory<GroupedProductChartDataRequestEvent> {
    /**
     * Safe to share because the factory has no fields; only the events it creates carry state.
     */
    private final static GroupedProductChartDataRequestEvent_Factory INSTANCE = new GroupedProductChartDataRequestEvent_Factory();

    @Override
    public GroupedProductChartDataRequestEvent get() {
        return provideInstance();
    }

    /**
     * Each event is new and unset, so requests never share setter state.
     */
    public static GroupedProductChartDataRequestEvent provideInstance() {
        return new GroupedProductChartDataRequestEvent();
    }

    public static GroupedProductChartDataRequestEvent_Factory create() {
        return INSTANCE;
    }

    public static GroupedProductChartDataRequestEvent newGroupedProductChartDataRequestEvent() {
        return new GroupedProductChartDataRequestEvent();
    }
}
