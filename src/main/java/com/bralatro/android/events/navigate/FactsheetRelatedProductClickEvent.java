/*
 * An event pairing a product code with a watchlist key. The static create method sets both public
 * fields and returns the event typed as IEvent, so callers need a cast to read the fields.
 */
package com.bralatro.android.events.navigate;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.model.ProductCode;

public class FactsheetRelatedProductClickEvent extends AnEvent implements IEvent {

    public ProductCode productId;
    public String watchlistKey;

    public static IEvent create(ProductCode productId, String watchlistKey) {
        FactsheetRelatedProductClickEvent event = new FactsheetRelatedProductClickEvent();
        event.productId = productId;
        event.watchlistKey = watchlistKey;
        return event;
    }
}
