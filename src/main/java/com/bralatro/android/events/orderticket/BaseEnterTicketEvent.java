/*
 * Base for events that open an order ticket, and can also dispatch a factsheet event for the same
 * product.
 */
package com.bralatro.android.events.orderticket;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.SearchResponseListDetailInfoClickEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductCode;

public class BaseEnterTicketEvent extends AnEvent {

    protected boolean isForceFactsheet = false;

    /**
     * Does nothing unless isForceFactsheet is already true, so subclasses must set the flag before
     * calling this. Otherwise it dispatches a detail-info click event with the current watchlist
     * id, or null when no watchlist is selected.
     */
    public void prepareFactsheet(final ProductCode productCode) {
        if (isForceFactsheet) {
            String watchlistId = AppModel.instance.watchlistsElementsModel.getWatchlist() != null ? AppModel.instance.watchlistsElementsModel.getWatchlist().getWatchlistId() : null;
            EventDispatcher.instance.dispatch(SearchResponseListDetailInfoClickEvent.create(productCode, watchlistId));
        }
    }
}
