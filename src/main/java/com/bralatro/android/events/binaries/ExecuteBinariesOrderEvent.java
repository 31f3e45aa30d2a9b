package com.bralatro.android.events.binaries;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.ticket.binary.model.IBinaryAdvancedOrderTicketModel;

/**
 * This is the event to trigger creation and execution of a new order ticket based on an advanced order
 */
public class ExecuteBinariesOrderEvent extends AnEvent implements IEvent {

    private final IBinaryAdvancedOrderTicketModel orderTicket;
    private final boolean isCloseTicket;

    /**
     * Creates an event for an order ticket that is not a close ticket.
     *
     * @param orderTicket the advanced order ticket to execute
     */
    public ExecuteBinariesOrderEvent(IBinaryAdvancedOrderTicketModel orderTicket) {
        // Same as passing false for isCloseTicket.
        this(orderTicket, false);
    }

    /**
     * Both fields are final and set only here. The ticket reference is stored as given and shared
     * with whoever reads the event.
     */
    public ExecuteBinariesOrderEvent(IBinaryAdvancedOrderTicketModel orderTicket, boolean isCloseTicket) {
        this.orderTicket = orderTicket;
        this.isCloseTicket = isCloseTicket;
    }

    public boolean isCloseTicket() {
        return isCloseTicket;
    }

    public IBinaryAdvancedOrderTicketModel getOrderTicket() {
        return orderTicket;
    }
}
