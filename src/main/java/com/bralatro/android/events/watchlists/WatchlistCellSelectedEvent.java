/*
 * Event wrapping one watchlist settings item that was selected; create stores the model without
 * checks and returns it as IEvent.
 */
package com.bralatro.android.events.watchlists;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.model.WatchlistSettingsItemModel;

public class WatchlistCellSelectedEvent extends AnEvent {
    public WatchlistSettingsItemModel model;

    public static IEvent create(WatchlistSettingsItemModel model)
    {
        WatchlistCellSelectedEvent event = new WatchlistCellSelectedEvent();
        event.model = model;
        return event;
    }
}
