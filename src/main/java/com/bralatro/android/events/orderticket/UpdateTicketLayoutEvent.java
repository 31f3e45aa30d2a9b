/*
 * Carries no data; create returns a fresh instance typed as IEvent, and subscribers react to its
 * type.
 */
package com.bralatro.android.events.orderticket;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

public class UpdateTicketLayoutEvent extends AnEvent {

    public static IEvent create() {
        UpdateTicketLayoutEvent event = new UpdateTicketLayoutEvent();
        return event;
    }

}
