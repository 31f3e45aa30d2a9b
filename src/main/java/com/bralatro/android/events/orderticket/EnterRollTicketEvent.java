/*
 * Carries the order whose roll ticket should open. Unlike the other ticket-entry events, it
 * extends AnEvent directly and has no factsheet option.
 */
package com.bralatro.android.events.orderticket;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;

public class EnterRollTicketEvent extends AnEvent implements IEvent {

    public StandardOrderProvider order;

    public static IEvent create(StandardOrderProvider order) {
        EnterRollTicketEvent event = new EnterRollTicketEvent();
        event.order = order;
        return event;
    }
}
