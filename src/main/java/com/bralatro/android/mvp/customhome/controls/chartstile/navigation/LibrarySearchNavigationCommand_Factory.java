/*
 * Dagger factory for `LibrarySearchNavigationCommand` that resolves the event dispatcher from a
 * `Provider` each time `get()` builds a command.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.navigation;

import com.bralatro.android.base.events.IEventDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibrarySearchNavigationCommand_Factory implements Factory<LibrarySearchNavigationCommand> {
    /**
     * Holds the dispatcher provider; `get()` is called on it anew for every command built.
     */
    private final Provider<IEventDispatcher> idProvider;

    public LibrarySearchNavigationCommand_Factory(Provider<IEventDispatcher> idProvider) {
        this.idProvider = idProvider;
    }

    @Override
    public LibrarySearchNavigationCommand get() {
        return provideInstance(idProvider);
    }

    /**
     * Each call creates a separate command instance even if the provider returns the same
     * dispatcher.
     */
    public static LibrarySearchNavigationCommand provideInstance(Provider<IEventDispatcher> idProvider) {
        return new LibrarySearchNavigationCommand(idProvider.get());
    }

    public static LibrarySearchNavigationCommand_Factory create(Provider<IEventDispatcher> idProvider) {
        return new LibrarySearchNavigationCommand_Factory(idProvider);
    }

    /**
     * Direct construction path for a caller that already has a dispatcher, bypassing any provider.
     */
    public static LibrarySearchNavigationCommand newLibrarySearchNavigationCommand(IEventDispatcher eventDispatcher) {
        return new LibrarySearchNavigationCommand(eventDispatcher);
    }
}
