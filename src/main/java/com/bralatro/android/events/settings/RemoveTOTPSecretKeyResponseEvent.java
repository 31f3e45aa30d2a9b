/*
 * Wraps the server's reply to removing the TOTP secret key. The annotation ties the response
 * message type to its proto class.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.RemoveTOTPSecretKeyResponseProto;

@ServerEventMessageType(messageType = MessageType.REMOVE_TOTP_SECRET_KEY_RESPONSE, proto = RemoveTOTPSecretKeyResponseProto.class)
public class RemoveTOTPSecretKeyResponseEvent extends AServerReplyEvent {
    public RemoveTOTPSecretKeyResponseProto data;

    @EventBuilder
    public static RemoveTOTPSecretKeyResponseEvent create(RemoveTOTPSecretKeyResponseProto response) {
        RemoveTOTPSecretKeyResponseEvent removeTOTPSecretKeyResponseEvent = new RemoveTOTPSecretKeyResponseEvent();
        removeTOTPSecretKeyResponseEvent.data = response;
        return removeTOTPSecretKeyResponseEvent;
    }
}
