/*
 * Opens a modify ticket for a placed order and dispatches a factsheet event on creation when
 * forced.
 */
package com.bralatro.android.events.orderticket;

import com.bralatro.android.model.account.PlacedOrder;

public class EnterModifyOrderTicketEvent extends BaseEnterTicketEvent {

    public PlacedOrder order;

    public EnterModifyOrderTicketEvent(PlacedOrder order, boolean isForceFactsheet) {
        this.order = order;
        this.isForceFactsheet = isForceFactsheet;
    }

    public static EnterModifyOrderTicketEvent create(PlacedOrder order, boolean isForceFactsheet) {

        // The event is constructed first so the flag is set before prepareFactsheet reads it.
        EnterModifyOrderTicketEvent event = new EnterModifyOrderTicketEvent(order, isForceFactsheet);
        event.prepareFactsheet(order.getProductCode());

        return event;
    }

}
