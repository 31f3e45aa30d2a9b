/*
 * Opens the watchlist items screen for one chosen watchlist. A caller sets the settings item
 * through the chained setter, then calls `navigate()`. That dispatches a navigate event carrying
 * the item as payload. The constructor also receives a `WatchlistsElementsModel` and keeps it in a
 * field.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.navigation;

import android.support.annotation.NonNull;

import com.bralatro.android.base.events.IEventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.mvp.utils.navigation.WatchlistNavigationCommand;
import com.bralatro.android.view.model.WatchlistsElementsModel;

import javax.inject.Inject;

public class WatchlistSelectedNavigationCommand implements WatchlistNavigationCommand {
    private final IEventDispatcher eventDispatcher;
    /**
     * Null until `watchlistSettingsItemModel(...)` is called; it is not reset after `navigate()`,
     * so a later call reuses the last item.
     */
    private WatchlistSettingsItemModel watchlistSettingsItemModel;
    private final WatchlistsElementsModel watchlistsElementsModel;


    @Inject
    public WatchlistSelectedNavigationCommand(IEventDispatcher eventDispatcher, WatchlistsElementsModel watchlistsElementsModel) {
        this.eventDispatcher = eventDispatcher;
        this.watchlistsElementsModel = watchlistsElementsModel;
    }

    @Override
    public WatchlistSelectedNavigationCommand watchlistSettingsItemModel(@NonNull WatchlistSettingsItemModel watchlistSettingsItemModel) {
        this.watchlistSettingsItemModel = watchlistSettingsItemModel;
        return this;
    }

    @Override
    public void navigate() {
        // Without a selected item nothing is dispatched and the call returns quietly.
        if (watchlistSettingsItemModel == null) return;

        // The item travels with the navigate event so the watchlist items screen receives which
        // watchlist to show.
        eventDispatcher.dispatch(NavigateEvent.create(Activities.WATCHLIST_ITEMS, watchlistSettingsItemModel));
    }
}
