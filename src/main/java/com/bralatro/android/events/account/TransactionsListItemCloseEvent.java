/*
 * Event carrying one placed order, set by create. create returns the instance typed as IEvent, so
 * receivers cast it before reading the order.
 */
package com.bralatro.android.events.account;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.model.account.PlacedOrder;

public class TransactionsListItemCloseEvent extends AnEvent {

    public PlacedOrder order;

    public static IEvent create(PlacedOrder order) {
        TransactionsListItemCloseEvent event = new TransactionsListItemCloseEvent();
        event.order = order;
        return event;
    }
}
