/*
 * Reply event for ALERT_ACK_RESPONSE messages. The annotation ties that message type to
 * AlertAckResponseProto, and the @EventBuilder method copies the proto's success flag into the
 * public field and returns the same instance.
 */
package com.bralatro.android.events.pricealerts;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.AlertAckResponseProto;

@ServerEventMessageType(messageType = MessageType.ALERT_ACK_RESPONSE, proto = AlertAckResponseProto.class)
public class AcknowledgePriceAlertResponseEvent extends AServerReplyEvent
{

    public boolean success;

    @EventBuilder
    public AcknowledgePriceAlertResponseEvent buildFrom(AlertAckResponseProto proto) {
        this.success = proto.success;

        return this;
    }

}
