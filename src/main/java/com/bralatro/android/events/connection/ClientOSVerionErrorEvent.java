/*
 * Event with no data that signals a client OS version error; create only calls the empty
 * constructor.
 */
package com.bralatro.android.events.connection;

import com.bralatro.android.base.events.AnEvent;

public class ClientOSVerionErrorEvent extends AnEvent {
    public ClientOSVerionErrorEvent() {
    }

    public static ClientOSVerionErrorEvent create() {
        return new ClientOSVerionErrorEvent();
    }
}
