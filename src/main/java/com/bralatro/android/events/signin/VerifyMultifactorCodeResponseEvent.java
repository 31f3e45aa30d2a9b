/*
 * Wraps the server's reply to a multifactor code check. create stores the proto in data without
 * reading any of it, so callers inspect the raw proto fields themselves. The class annotation
 * names the response message type and proto class this event is built from.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.VerifyMultifactorCodeResponseProto;

@ServerEventMessageType(messageType = MessageType.VERIFY_MULTIFACTOR_CODE_RESPONSE, proto = VerifyMultifactorCodeResponseProto.class)
public class VerifyMultifactorCodeResponseEvent extends AServerReplyEvent
{
    public VerifyMultifactorCodeResponseProto data;

    @EventBuilder
    public static VerifyMultifactorCodeResponseEvent create(VerifyMultifactorCodeResponseProto proto)
    {
        VerifyMultifactorCodeResponseEvent verifyMultifactorCodeResponseEvent = new VerifyMultifactorCodeResponseEvent();
        verifyMultifactorCodeResponseEvent.data = proto;
        return verifyMultifactorCodeResponseEvent;
    }
}
