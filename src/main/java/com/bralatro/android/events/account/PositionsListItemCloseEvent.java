/*
 * Event pairing a product with a position. create takes the product first, stores both, and
 * returns the event typed as IEvent, so receivers must cast it before reading either field.
 */
package com.bralatro.android.events.account;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.account.Position;

public class PositionsListItemCloseEvent extends AnEvent {

    public Position position;
    public ProductModel product;

    public static IEvent create(ProductModel product, Position position) {
        PositionsListItemCloseEvent event = new PositionsListItemCloseEvent();
        event.product = product;
        event.position = position;
        return event;
    }
}
