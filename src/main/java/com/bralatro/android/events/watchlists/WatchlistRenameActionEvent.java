/*
 * Event pairing a watchlist settings item with a new name. create copies both references into
 * public fields without checking the name, so an empty or null name passes through unchanged.
 */
package com.bralatro.android.events.watchlists;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.model.WatchlistSettingsItemModel;

public class WatchlistRenameActionEvent extends AnEvent {
    public WatchlistSettingsItemModel watchlist;
    public String name;

    public static IEvent create(WatchlistSettingsItemModel watchlist, String name) {
        WatchlistRenameActionEvent action = new WatchlistRenameActionEvent();
        action.watchlist = watchlist;
        action.name = name;
        return action;
    }
}
