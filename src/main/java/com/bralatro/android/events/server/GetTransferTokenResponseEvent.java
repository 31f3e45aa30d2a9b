/*
 * Turns the server's one-time-token response into a reply event that holds only the token string.
 * The annotation ties the event to its message type and proto class.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetOneTimeTokenResponseProto;

@ServerEventMessageType(messageType = MessageType.GET_ONE_TIME_TOKEN_RESPONSE, proto = GetOneTimeTokenResponseProto.class)
public class GetTransferTokenResponseEvent extends AServerReplyEvent {

    public String token;

    @EventBuilder
    public static GetTransferTokenResponseEvent buildFrom(GetOneTimeTokenResponseProto result) {
        GetTransferTokenResponseEvent ev = new GetTransferTokenResponseEvent();
        // The token is taken from the proto as is, so an absent token leaves the field null.
        ev.token = result.oneTimeToken;
        return ev;
    }
}
