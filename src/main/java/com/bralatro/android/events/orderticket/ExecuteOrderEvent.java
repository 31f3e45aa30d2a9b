/*
 * Carries no data; its type alone is the signal to subscribers.
 */
package com.bralatro.android.events.orderticket;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

public class ExecuteOrderEvent
        extends AnEvent
        implements IEvent {
}
