/*
 * Opens a cancel ticket for an order. The order can come as a placed order, which is wrapped in an
 * AndroidOrderProvider, or as a provider directly.
 */
package com.bralatro.android.events.orderticket;

import com.bralatro.android.model.account.PlacedOrder;
import com.bralatro.android.model.orderticket.AndroidOrderProvider;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;

public class EnterCancelOrderTicketEvent extends BaseEnterTicketEvent {

    public StandardOrderProvider order;

    private EnterCancelOrderTicketEvent(StandardOrderProvider order, boolean isForceFactsheet) {
        this.order = order;
        this.isForceFactsheet = isForceFactsheet;
    }

    public static EnterCancelOrderTicketEvent create(PlacedOrder placedOrder, boolean isForceFactsheet) {
        return create(new AndroidOrderProvider(placedOrder), isForceFactsheet);
    }

    /**
     * Only stores the order and the flag; prepareFactsheet is not called here, so no factsheet
     * event is dispatched on creation.
     */
    public static EnterCancelOrderTicketEvent create(StandardOrderProvider order, boolean isForceFactsheet) {

        EnterCancelOrderTicketEvent event = new EnterCancelOrderTicketEvent(order, isForceFactsheet);

        return event;
    }

}
