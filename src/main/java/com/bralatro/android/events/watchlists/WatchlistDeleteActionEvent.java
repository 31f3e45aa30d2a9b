/*
 * Event carrying the list of watchlist settings items to delete. create keeps the caller's list
 * reference rather than a copy, so later changes to that list show through the event.
 */
package com.bralatro.android.events.watchlists;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.model.WatchlistSettingsItemModel;

import java.util.List;

public class WatchlistDeleteActionEvent extends AnEvent {
    public List<WatchlistSettingsItemModel> watchlists;

    public static IEvent create(List<WatchlistSettingsItemModel> watchlists)
    {
        WatchlistDeleteActionEvent action = new WatchlistDeleteActionEvent();
        action.watchlists = watchlists;
        return action;
    }
}
