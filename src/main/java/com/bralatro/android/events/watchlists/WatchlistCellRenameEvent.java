/*
 * Event wrapping one watchlist settings item to rename; create stores the given model, even null,
 * and returns it typed as IEvent.
 */
package com.bralatro.android.events.watchlists;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.model.WatchlistSettingsItemModel;

public class WatchlistCellRenameEvent extends AnEvent {
    public WatchlistSettingsItemModel model;

    public static IEvent create(WatchlistSettingsItemModel model)
    {
        WatchlistCellRenameEvent event = new WatchlistCellRenameEvent();
        event.model = model;
        return event;
    }
}
