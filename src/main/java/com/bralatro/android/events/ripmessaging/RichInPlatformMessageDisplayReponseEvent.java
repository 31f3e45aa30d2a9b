/*
 * Holds the reply to a rich in-platform message display event, reducing the response proto to a
 * single success flag that its @EventBuilder method fills and isSuccess exposes.
 */
package com.bralatro.android.events.ripmessaging;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.RichInPlatformMessageDisplayEventResponseProto;

@ServerEventMessageType(messageType = MessageType.RICH_IN_PLATFORM_MESSAGE_DISPLAY_EVENT_RESPONSE, proto = RichInPlatformMessageDisplayEventResponseProto.class)
public class RichInPlatformMessageDisplayReponseEvent extends AServerReplyEvent {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    @EventBuilder
    public RichInPlatformMessageDisplayReponseEvent buildFrom(RichInPlatformMessageDisplayEventResponseProto display) {
        // An absent success value in the proto counts as false, so isSuccess never reports success
        // by default.
        this.success = display.success != null ? display.success : false;
        return this;
    }
}
