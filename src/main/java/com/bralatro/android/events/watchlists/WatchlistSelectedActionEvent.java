/*
 * Event carrying one selected watchlist settings item; create stores the reference as given,
 * without checks, and returns the event typed as IEvent.
 */
package com.bralatro.android.events.watchlists;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.model.WatchlistSettingsItemModel;

public class WatchlistSelectedActionEvent extends AnEvent {
    public WatchlistSettingsItemModel watchlist;

    public static IEvent create(WatchlistSettingsItemModel watchlist) {
        WatchlistSelectedActionEvent action = new WatchlistSelectedActionEvent();
        action.watchlist = watchlist;
        return action;
    }
}
