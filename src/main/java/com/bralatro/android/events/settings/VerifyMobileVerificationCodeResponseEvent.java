/*
 * Wraps the server's reply to a mobile verification code check. The annotation links the reply
 * message type and proto class to this event. The builder stores the received proto as is in data,
 * so readers take every field straight from it.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.VerifyMobileVerificationCodeResponseProto;

@ServerEventMessageType(messageType = MessageType.VERIFY_MOBILE_VERIFICATION_CODE_RESPONSE, proto = VerifyMobileVerificationCodeResponseProto.class)
public class VerifyMobileVerificationCodeResponseEvent extends AServerReplyEvent {

    public VerifyMobileVerificationCodeResponseProto data;

    @EventBuilder
    public static VerifyMobileVerificationCodeResponseEvent create(VerifyMobileVerificationCodeResponseProto data) {
        VerifyMobileVerificationCodeResponseEvent event = new VerifyMobileVerificationCodeResponseEvent();
        event.data = data;
        return event;
    }
}
