/*
 * Dagger factory that builds `WatchlistSelectedNavigationCommand` from two providers, one for the
 * event dispatcher and one for the watchlist elements model. Both are resolved each time `get()`
 * creates a command.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.navigation;

import com.bralatro.android.base.events.IEventDispatcher;
import com.bralatro.android.view.model.WatchlistsElementsModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchlistSelectedNavigationCommand_Factory implements Factory<WatchlistSelectedNavigationCommand> {
    /**
     * Both providers are kept unresolved here; resolution happens only inside `provideInstance`.
     */
    private final Provider<IEventDispatcher> eventDispatcherProvider;
    private final Provider<WatchlistsElementsModel> watchlistsElementsModelProvider;

    public WatchlistSelectedNavigationCommand_Factory(Provider<IEventDispatcher> eventDispatcherProvider, Provider<WatchlistsElementsModel> watchlistsElementsModelProvider) {
        this.eventDispatcherProvider = eventDispatcherProvider;
        this.watchlistsElementsModelProvider = watchlistsElementsModelProvider;
    }

    @Override
    public WatchlistSelectedNavigationCommand get() {
        // Delegates to the static path, so `get()` and `provideInstance` build commands the same
        // way.
        return provideInstance(eventDispatcherProvider, watchlistsElementsModelProvider);
    }

    public static WatchlistSelectedNavigationCommand provideInstance(Provider<IEventDispatcher> eventDispatcherProvider, Provider<WatchlistsElementsModel> watchlistsElementsModelProvider) {
        // Arguments are resolved in constructor order, dispatcher first and model second; each
        // call returns a new command with its own selected-item state.
        return new WatchlistSelectedNavigationCommand(eventDispatcherProvider.get(), watchlistsElementsModelProvider.get());
    }

    /**
     * Pairs the two providers into a factory without resolving either one.
     */
    public static WatchlistSelectedNavigationCommand_Factory create(Provider<IEventDispatcher> eventDispatcherProvider, Provider<WatchlistsElementsModel> watchlistsElementsModelProvider) {
        return new WatchlistSelectedNavigationCommand_Factory(eventDispatcherProvider, watchlistsElementsModelProvider);
    }

    /**
     * Direct construction for callers already holding both dependencies, skipping the providers.
     */
    public static WatchlistSelectedNavigationCommand newWatchlistSelectedNavigationCommand(IEventDispatcher eventDispatcher, WatchlistsElementsModel watchlistsElementsModel) {
        return new WatchlistSelectedNavigationCommand(eventDispatcher, watchlistsElementsModel);
    }
}
