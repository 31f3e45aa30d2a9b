/*
 * Event that carries a current and a default server address with their ports, set together by the
 * one factory.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

public class SetServerParametersEvent extends AnEvent implements IEvent {

    public String currentServer = null;
    public Integer currentPort = null;
    public String defaultServer = null;
    public Integer defaultPort = null;

    /**
     * Takes the four values as given with no checks; a null argument leaves that field null, as
     * its initializer already has it.
     */
    public static SetServerParametersEvent create(String currentServer, Integer currentPort, String defaultServer, Integer defaultPort){
        SetServerParametersEvent event = new SetServerParametersEvent();
        event.defaultServer = defaultServer;
        event.defaultPort = defaultPort;
        event.currentServer = currentServer;
        event.currentPort = currentPort;
        return event;
    }

}
