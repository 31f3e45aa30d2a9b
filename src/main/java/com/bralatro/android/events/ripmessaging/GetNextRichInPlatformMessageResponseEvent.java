/*
 * Holds the reply to a request for the next rich in-platform message. The annotation names the
 * response message type and its proto class, and the @EventBuilder method copies the success flag
 * and the message out of the proto into this event, which the getters then expose.
 */
package com.bralatro.android.events.ripmessaging;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetNextRichInPlatformMessageResponseProto;
import com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageProto;

@ServerEventMessageType(messageType = MessageType.GET_NEXT_RICH_IN_PLATFORM_MESSAGE_RESPONSE, proto = GetNextRichInPlatformMessageResponseProto.class)
public class GetNextRichInPlatformMessageResponseEvent extends AServerReplyEvent {

    private boolean success;
    private RichInPlatformMessageProto ripMessage;

    @EventBuilder
    public GetNextRichInPlatformMessageResponseEvent buildFrom(GetNextRichInPlatformMessageResponseProto proto) {
        // proto.success is a boxed Boolean that may be absent; a missing value is read as false.
        success = proto.success != null ? proto.success : false;
        ripMessage = proto.ripMessage;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public RichInPlatformMessageProto getRipMessage() {
        return ripMessage;
    }
}
