/*
 * Wraps each active speed-bet streaming proto in an event that handlers read through vo.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.StreamingActiveSpeedbetsProto;

@ServerEventMessageType(messageType = MessageType.SPEEDBET_STREAMING_ACTIVITY_SPEEDBET, proto = StreamingActiveSpeedbetsProto.class)
public class StreamingActiveSpeedBetOrdersResponseEvent
extends AServerReplyEvent {

    @EventBuilder
    public static StreamingActiveSpeedBetOrdersResponseEvent create(StreamingActiveSpeedbetsProto vo) {
        // Unlike the binary price stream, every call allocates a new instance; there is no pool
        // here, so instances are never reused.
        StreamingActiveSpeedBetOrdersResponseEvent event = new StreamingActiveSpeedBetOrdersResponseEvent();
        event.vo = vo;
        return event;
    }

    public StreamingActiveSpeedbetsProto vo;
}
