/*
 * Reply event for a session reconnect response; it records whether the server reports the session
 * as connected.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.SessionReconnectResponseProto;

@ServerEventMessageType(messageType = MessageType.SESSION_RECONNECT_RESPONSE, proto = SessionReconnectResponseProto.class)
public class SessionResumeResponseEvent extends AServerReplyEvent {

    public boolean isConnected;

    /**
     * Fills this instance and returns it, so a second call on the same event overwrites
     * isConnected.
     */
    @EventBuilder
    public SessionResumeResponseEvent buildFrom(SessionReconnectResponseProto result) {
        this.isConnected = result.connected;
        return this;
    }
}
