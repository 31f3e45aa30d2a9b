/*
 * Opens a close ticket for an order given either as a placed order or as a provider. Only the
 * placed-order path dispatches a factsheet event.
 */
package com.bralatro.android.events.orderticket;

import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.model.account.PlacedOrder;
import com.bralatro.android.model.orderticket.AndroidOrderProvider;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;

public class EnterCloseOrderTicketEvent extends BaseEnterTicketEvent implements IEvent {

    public StandardOrderProvider order;

    /**
     * Wraps the placed order in an AndroidOrderProvider so that both paths hold the order as a
     * StandardOrderProvider.
     */
    private EnterCloseOrderTicketEvent(PlacedOrder placedOrder, boolean isForceFactsheet) {
        this.order = new AndroidOrderProvider(placedOrder);
        this.isForceFactsheet = isForceFactsheet;
    }

    private EnterCloseOrderTicketEvent(StandardOrderProvider order, boolean isForceFactsheet) {
        this.order = order;
        this.isForceFactsheet = isForceFactsheet;
    }

    /**
     * Stores the provider and the flag without calling prepareFactsheet.
     */
    public static EnterCloseOrderTicketEvent create(StandardOrderProvider order, boolean isForceFactsheet) {

        EnterCloseOrderTicketEvent event = new EnterCloseOrderTicketEvent(order, isForceFactsheet);

        return event;
    }

    /**
     * The factsheet product code is taken from the original PlacedOrder, not from the wrapping
     * provider.
     */
    public static EnterCloseOrderTicketEvent create(PlacedOrder placedOrder, boolean isForceFactsheet) {
        EnterCloseOrderTicketEvent event = new EnterCloseOrderTicketEvent(placedOrder, isForceFactsheet);
        event.prepareFactsheet(placedOrder.getProductCode());
        return event;
    }
}
