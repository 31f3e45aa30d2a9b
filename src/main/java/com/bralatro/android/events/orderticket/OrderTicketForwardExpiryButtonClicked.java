package com.bralatro.android.events.orderticket;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

/**
 * Fired when the forward expiry button of the order ticket has been clicked.
 */
public class OrderTicketForwardExpiryButtonClicked
        extends AnEvent {

    /**
     * Returns a new event on each call; the click itself carries no data.
     */
    public static IEvent create() {
        OrderTicketForwardExpiryButtonClicked event = new OrderTicketForwardExpiryButtonClicked();
        return event;
    }

}
