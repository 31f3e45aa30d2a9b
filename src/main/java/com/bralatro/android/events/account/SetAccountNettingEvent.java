/*
 * Event carrying one enabled flag. The create factory sets it and returns the instance typed as
 * IEvent.
 */
package com.bralatro.android.events.account;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

public class SetAccountNettingEvent extends AnEvent {

    public boolean enabled;

    public static IEvent create(boolean enabled) {
        SetAccountNettingEvent event = new SetAccountNettingEvent();
        event.enabled = enabled;
        return event;
    }
}
