/*
 * Reports whether a speed-bet placement succeeded: buildFrom copies only the reply's success flag
 * into order and returns this, and nothing else from the reply is kept.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.PlaceSpeedbetResponseProto;

@ServerEventMessageType(messageType = MessageType.PLACED_SPEEDBET_RESPONSE, proto = PlaceSpeedbetResponseProto.class)
public class SpeedBetOrderWasPlacedEvent
extends AServerReplyEvent {

    @EventBuilder
    public SpeedBetOrderWasPlacedEvent buildFrom(PlaceSpeedbetResponseProto proto) {
        order = proto.success;
        return this;
    }

    public boolean order;
}
