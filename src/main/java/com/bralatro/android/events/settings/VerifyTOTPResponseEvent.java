/*
 * Holds the server's reply to a one-time password check. The annotated builder keeps the received
 * proto by reference in data. The message type and proto class in the annotation link that reply
 * to this builder.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.VerifyTOTPResponseProto;

@ServerEventMessageType(messageType = MessageType.VERIFY_TOTP_RESPONSE, proto = VerifyTOTPResponseProto.class)
public class VerifyTOTPResponseEvent extends AServerReplyEvent {

    public VerifyTOTPResponseProto data;

    @EventBuilder
    public static VerifyTOTPResponseEvent create(VerifyTOTPResponseProto data) {
        VerifyTOTPResponseEvent event = new VerifyTOTPResponseEvent();
        event.data = data;
        return event;
    }
}
