/*
 * Carries no data; create returns a fresh instance typed as IEvent for dispatching.
 */
package com.bralatro.android.events.orderticket;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

/**
 * Event to show the order warning.
 */
public class OrderShowWarningEvent
        extends AnEvent {

    public static IEvent create() {
        OrderShowWarningEvent event = new OrderShowWarningEvent();
        return event;
    }

}
