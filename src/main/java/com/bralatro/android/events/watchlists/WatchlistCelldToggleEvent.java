/*
 * Event reporting a new selection state for either a watchlist settings item or a product. Each
 * factory sets only one of model and product and leaves the other null. A handler can therefore
 * tell which factory built the event by which field is non-null, as long as the argument passed
 * was not null.
 */
package com.bralatro.android.events.watchlists;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.WatchlistSettingsItemModel;

public class WatchlistCelldToggleEvent extends AnEvent {
    public WatchlistSettingsItemModel model = null;
    public ProductModel product = null;
    public boolean selected;

    public static IEvent create(WatchlistSettingsItemModel model, boolean selected) {
        WatchlistCelldToggleEvent event = new WatchlistCelldToggleEvent();
        event.model = model;
        event.selected = selected;
        return event;
    }
    public static IEvent create(ProductModel product, boolean selected) {
        WatchlistCelldToggleEvent event = new WatchlistCelldToggleEvent();
        event.product = product;
        event.selected = selected;
        return event;
    }
}
