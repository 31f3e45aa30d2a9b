/*
 * Carries the speed-bet history reply unchanged: buildFrom stores the whole
 * GetSpeedbetsResponseProto in vo and returns this, leaving all reading of it to listeners.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetSpeedbetsResponseProto;

@ServerEventMessageType(messageType = MessageType.GET_SPEEDBET_RESPONSE, proto = GetSpeedbetsResponseProto.class)
public class SpeedBetOrderHistoryStreamEvent
extends AServerReplyEvent {

    @EventBuilder
    public SpeedBetOrderHistoryStreamEvent buildFrom(GetSpeedbetsResponseProto proto) {
        vo = proto;
        return this;
    }

    public GetSpeedbetsResponseProto vo;
}
