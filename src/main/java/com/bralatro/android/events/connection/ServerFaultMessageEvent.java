/*
 * Event that wraps a server reply carrying a fault, with a helper that turns the fault into
 * display text.
 */
package com.bralatro.android.events.connection;

import com.bralatro.android.base.MLString;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.IServerResponse;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.android.events.server.Fault;
import com.bralatro.android.model.StringLiterals;

/**
 * This event means that some of fault message received.
 *
 */
public class ServerFaultMessageEvent extends AnEvent {
    public IServerResponse message = null;

    public static ServerFaultMessageEvent create(IServerResponse message) {
        ServerFaultMessageEvent event = new ServerFaultMessageEvent();
        event.message = message;
        return event;
    }

    /**
     * Returns null when the reply has no fault, and message must already be set. The server's own
     * text is used unless it is empty or the literal "null". Otherwise the key is the extended
     * fault key for the message type, an underscore and the fault id, so fault 42 gives that
     * prefix followed by _42. If no literal exists for that key, the text becomes Unknown Error:
     * followed by the key.
     */
    public String getLocalisedErrorText() {
        Fault fault = message.getFault();
        if (fault != null) {
            if (fault.localisedErrorText != null && fault.localisedErrorText.length() > 0 && !fault.localisedErrorText.equals("null")) {
                return fault.localisedErrorText;
            } else {
                String faultKeyForFault = AServerReplyEvent.getExtendedFaultKey(message.getType()) + "_" + String.valueOf(fault.faultId);
                MLString stringForLiteral = StringLiterals.instance.getMLStringForKey(faultKeyForFault);
                return stringForLiteral == null ? "Unknown Error: " + faultKeyForFault : stringForLiteral.toString();
            }
        }
        return null;
    }
}
