/*
 * Payload-free event; create returns a new instance each time, so listeners react to its type
 * alone.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

public class NotificationLoginEvent extends AnEvent implements IEvent {

    public static NotificationLoginEvent create() {
        return new NotificationLoginEvent();
    }
}
