/*
 * Event with no fields that signals a watchlist was created; create returns a new instance on each
 * call.
 */
package com.bralatro.android.events.watchlists;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

public class WatchlistCreateSuccess extends AnEvent {
    public static IEvent create() {
        return new WatchlistCreateSuccess();
    }
}
