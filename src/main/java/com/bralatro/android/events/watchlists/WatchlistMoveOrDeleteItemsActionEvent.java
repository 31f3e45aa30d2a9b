/*
 * Event naming a source watchlist and a list of products, for moving or deleting those products.
 * The two factories differ only in targetwatchlist: the two-argument create leaves it null and the
 * three-argument create sets it. Both store the items list reference as given.
 */
package com.bralatro.android.events.watchlists;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.WatchlistSettingsItemModel;

import java.util.List;

public class WatchlistMoveOrDeleteItemsActionEvent extends AnEvent {
    public WatchlistSettingsItemModel watchlist;
    /**
     * Null when the event comes from the two-argument create, and also when the three-argument
     * create is passed null.
     */
    public WatchlistSettingsItemModel targetwatchlist = null;
    public List<ProductModel> items;

    public static IEvent create(WatchlistSettingsItemModel watchlist, List<ProductModel> items) {
        WatchlistMoveOrDeleteItemsActionEvent action = new WatchlistMoveOrDeleteItemsActionEvent();
        action.watchlist = watchlist;
        action.items = items;
        return action;
    }

    public static IEvent create(WatchlistSettingsItemModel watchlist, WatchlistSettingsItemModel targetwatchlist, List<ProductModel> items) {
        WatchlistMoveOrDeleteItemsActionEvent action = new WatchlistMoveOrDeleteItemsActionEvent();
        action.watchlist = watchlist;
        action.targetwatchlist = targetwatchlist;
        action.items = items;
        return action;
    }
}
