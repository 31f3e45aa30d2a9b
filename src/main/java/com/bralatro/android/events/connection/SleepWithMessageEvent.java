/*
 * Event that carries one message string; create stores the text as given, null included.
 */
package com.bralatro.android.events.connection;

import com.bralatro.android.base.events.AnEvent;

public class SleepWithMessageEvent extends AnEvent {
    public String message = null;

    public static SleepWithMessageEvent create(String pmessage) {
        SleepWithMessageEvent event = new SleepWithMessageEvent();
        event.message = pmessage;
        return event;
    }

}
