/*
 * Wraps the reply to a secret key generation request. The annotation ties that response type and
 * proto class to this event. The static builder keeps the received proto unchanged in data for
 * readers to inspect.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GenerateTOTPSecretKeyResponseProto;

@ServerEventMessageType(messageType = MessageType.GENERATE_TOTP_SECRET_KEY_RESPONSE, proto = GenerateTOTPSecretKeyResponseProto.class)
public class GenerateTOTPSecretKeyResponseEvent extends AServerReplyEvent {

    public GenerateTOTPSecretKeyResponseProto data;

    @EventBuilder
    public static GenerateTOTPSecretKeyResponseEvent create(GenerateTOTPSecretKeyResponseProto data) {
        GenerateTOTPSecretKeyResponseEvent event = new GenerateTOTPSecretKeyResponseEvent();
        event.data = data;
        return event;
    }
}
