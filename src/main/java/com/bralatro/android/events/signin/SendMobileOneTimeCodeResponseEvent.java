/*
 * Server reply event that its annotation binds to SEND_MOBILE_ONE_TIME_CODE_RESPONSE and
 * SendMobileOneTimeCodeResponseProto; the @EventBuilder factory wraps the decoded proto as is.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.SendMobileOneTimeCodeResponseProto;

@ServerEventMessageType(messageType = MessageType.SEND_MOBILE_ONE_TIME_CODE_RESPONSE, proto = SendMobileOneTimeCodeResponseProto.class)
public class SendMobileOneTimeCodeResponseEvent extends AServerReplyEvent {

    /**
     * Holds the proto itself rather than copied fields, so handlers read its fields directly and
     * see whatever the proto contains.
     */
    public SendMobileOneTimeCodeResponseProto data;

    @EventBuilder
    public static SendMobileOneTimeCodeResponseEvent create(SendMobileOneTimeCodeResponseProto data) {
        SendMobileOneTimeCodeResponseEvent sendMobileOneTimeCodeResponseEvent = new SendMobileOneTimeCodeResponseEvent();
        sendMobileOneTimeCodeResponseEvent.data = data;
        return sendMobileOneTimeCodeResponseEvent;
    }
}
