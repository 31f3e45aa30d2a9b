/*
 * Reply event for streamed active order updates; each update's proto is kept unchanged in vo.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.StreamingActiveOrdersV2Proto;

@ServerEventMessageType(messageType = MessageType.STREAMING_ACTIVE_ORDERS, proto = StreamingActiveOrdersV2Proto.class)
public class StreamingActiveOrdersResponseEvent extends AServerReplyEvent{
	public StreamingActiveOrdersV2Proto vo;

    @EventBuilder
    public static StreamingActiveOrdersResponseEvent create(StreamingActiveOrdersV2Proto result) {
	    StreamingActiveOrdersResponseEvent ev = new StreamingActiveOrdersResponseEvent();
        ev.vo = result;
	    return ev;
    }
}
