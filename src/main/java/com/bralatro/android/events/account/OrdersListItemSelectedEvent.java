/*
 * Event pairing a product with a placed order. The create factory takes the product first, stores
 * both, and hands the event back typed as IEvent, so receivers cast it before reading.
 */
package com.bralatro.android.events.account;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.account.PlacedOrder;

public class OrdersListItemSelectedEvent extends AnEvent {

    public PlacedOrder order;
    public ProductModel product;

    public static IEvent create(ProductModel product, PlacedOrder order) {
        OrdersListItemSelectedEvent event = new OrdersListItemSelectedEvent();
        event.product = product;
        event.order  = order;
        return event;
    }
}
