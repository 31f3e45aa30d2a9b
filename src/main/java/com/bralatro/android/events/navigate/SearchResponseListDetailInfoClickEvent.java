/*
 * An event pairing a product code with a watchlist key, with the same fields and factory shape as
 * the factsheet related product click event. create returns it typed as IEvent, so callers need a
 * cast to read the fields.
 */
package com.bralatro.android.events.navigate;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.model.ProductCode;

public class SearchResponseListDetailInfoClickEvent extends AnEvent implements IEvent {

    public ProductCode productId;
    public String watchlistKey;

    public static IEvent create(ProductCode productId, String watchlistKey) {
        SearchResponseListDetailInfoClickEvent event = new SearchResponseListDetailInfoClickEvent();
        event.productId = productId;
        event.watchlistKey = watchlistKey;
        return event;
    }

}
