/*
 * Navigation command without parameters: `navigate()` dispatches one navigate event to the library
 * search screen through the injected event dispatcher.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.navigation;

import com.bralatro.android.base.events.IEventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.mvp.utils.navigation.NavigationCommand;

import javax.inject.Inject;

public class LibrarySearchNavigationCommand implements NavigationCommand {

    private final IEventDispatcher eventDispatcher;

    @Inject
    public LibrarySearchNavigationCommand(IEventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    /**
     * Has no preconditions, so every call dispatches exactly one event.
     */
    @Override
    public void navigate() {
        eventDispatcher.dispatch(NavigateEvent.create(Activities.LIBRARY_SEARCH));
    }


}
