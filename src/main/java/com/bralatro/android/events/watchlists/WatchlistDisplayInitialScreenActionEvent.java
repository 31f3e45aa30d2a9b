/*
 * Event carrying a watchlist id string for showing the initial screen; create stores the given id,
 * null included, without checking it.
 */
package com.bralatro.android.events.watchlists;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

public class WatchlistDisplayInitialScreenActionEvent extends AnEvent {
    public String watchlisId;

    public static IEvent create(String watchlisId)
    {
        WatchlistDisplayInitialScreenActionEvent action = new WatchlistDisplayInitialScreenActionEvent();
        action.watchlisId = watchlisId;
        return action;
    }
}
