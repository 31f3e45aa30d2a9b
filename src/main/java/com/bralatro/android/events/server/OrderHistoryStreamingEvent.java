/*
 * Reply event for streamed order history updates; each update's proto is kept unchanged in vo.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.StreamingOrderHistoryV2Proto;

@ServerEventMessageType(messageType = MessageType.STREAMING_ORDER_HISTORY, proto = StreamingOrderHistoryV2Proto.class)
public class OrderHistoryStreamingEvent extends AServerReplyEvent{

    public StreamingOrderHistoryV2Proto vo;

    @EventBuilder
    public OrderHistoryStreamingEvent buildFrom(StreamingOrderHistoryV2Proto result) {
        // ev is simply this, so the method fills and returns the current instance.
        OrderHistoryStreamingEvent ev = this;
        ev.vo = result;
        return ev;
    }
}
