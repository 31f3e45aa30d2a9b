/*
 * Server reply event that the annotation pairs with SEND_MOBILE_VERIFICATION_CODE_RESPONSE and
 * SendMobileVerificationCodeResponseProto; its @EventBuilder factory stores the decoded proto
 * unchanged in data.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.SendMobileVerificationCodeResponseProto;

@ServerEventMessageType(messageType = MessageType.SEND_MOBILE_VERIFICATION_CODE_RESPONSE, proto = SendMobileVerificationCodeResponseProto.class)
public class SendMobileVerificationCodeResponseEvent extends AServerReplyEvent {

    /**
     * Kept as the whole proto, so any field the response carries is available to handlers without
     * this class mapping it.
     */
    public SendMobileVerificationCodeResponseProto data;

    @EventBuilder
    public static SendMobileVerificationCodeResponseEvent create(SendMobileVerificationCodeResponseProto data) {
        SendMobileVerificationCodeResponseEvent sendMobileVerificationCodeResponseEvent = new SendMobileVerificationCodeResponseEvent();
        sendMobileVerificationCodeResponseEvent.data = data;
        return sendMobileVerificationCodeResponseEvent;
    }

}
