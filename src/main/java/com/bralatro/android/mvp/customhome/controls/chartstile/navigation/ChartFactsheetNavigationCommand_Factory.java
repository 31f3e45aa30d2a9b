/*
 * Dagger factory that builds a new `ChartFactsheetNavigationCommand` on each `get()`, taking its
 * event dispatcher from an injected `Provider`.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.navigation;

import com.bralatro.android.base.events.IEventDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChartFactsheetNavigationCommand_Factory implements Factory<ChartFactsheetNavigationCommand> {
    private final Provider<IEventDispatcher> eventDispatcherProvider;

    public ChartFactsheetNavigationCommand_Factory(Provider<IEventDispatcher> eventDispatcherProvider) {
        this.eventDispatcherProvider = eventDispatcherProvider;
    }

    @Override
    public ChartFactsheetNavigationCommand get() {
        // Asks the provider for a dispatcher on every call and wraps it in a fresh command, so
        // commands and their setter state are never shared.
        return provideInstance(eventDispatcherProvider);
    }

    public static ChartFactsheetNavigationCommand provideInstance(Provider<IEventDispatcher> eventDispatcherProvider) {
        return new ChartFactsheetNavigationCommand(eventDispatcherProvider.get());
    }

    /**
     * Only wraps the provider; no dispatcher is requested until `get()` is called.
     */
    public static ChartFactsheetNavigationCommand_Factory create(Provider<IEventDispatcher> eventDispatcherProvider) {
        return new ChartFactsheetNavigationCommand_Factory(eventDispatcherProvider);
    }

    /**
     * Skips the provider for callers that already hold a dispatcher.
     */
    public static ChartFactsheetNavigationCommand newChartFactsheetNavigationCommand(IEventDispatcher eventDispatcher) {
        return new ChartFactsheetNavigationCommand(eventDispatcher);
    }
}
