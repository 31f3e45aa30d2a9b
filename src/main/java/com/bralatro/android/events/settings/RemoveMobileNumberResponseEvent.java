/*
 * Wraps the server's reply to a mobile number removal. The annotation maps the response message
 * type to its proto class.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.RemoveMobileNumberResponseProto;

@ServerEventMessageType(messageType = MessageType.REMOVE_MOBILE_NUMBER_RESPONSE, proto = RemoveMobileNumberResponseProto.class)
public class RemoveMobileNumberResponseEvent extends AServerReplyEvent {
    public RemoveMobileNumberResponseProto data;

    @EventBuilder
    public static RemoveMobileNumberResponseEvent create(RemoveMobileNumberResponseProto response) {
        RemoveMobileNumberResponseEvent removeMobileNumberResponseEvent = new RemoveMobileNumberResponseEvent();
        removeMobileNumberResponseEvent.data = response;
        return removeMobileNumberResponseEvent;
    }
}
