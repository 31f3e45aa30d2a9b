/*
 * Event naming a server and port to select. The no-argument create leaves both fields null, while
 * the two-argument create stores the given name and port as they are.
 */
package com.bralatro.android.events.connection;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

public class SelectConnectionSelectorServerEvent extends AnEvent implements IEvent {
    public String serverName = null;
    public String serverPort = null;

    public static SelectConnectionSelectorServerEvent create() {
        return new SelectConnectionSelectorServerEvent();
    }

    public static SelectConnectionSelectorServerEvent create(String currentServerName, String currentServerPort) {
        SelectConnectionSelectorServerEvent event = new SelectConnectionSelectorServerEvent();

        event.serverName = currentServerName;
        event.serverPort = currentServerPort;

        return event;
    }
}
