/*
 * Reply event for an order history response; it keeps the received history proto unchanged in vo.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.OrderHistoryResponseV3Proto;

@ServerEventMessageType(messageType = MessageType.ORDER_HISTORY_RESPONSE, proto = OrderHistoryResponseV3Proto.class)
public class OrderHistoryResponseEvent extends AServerReplyEvent {

    public OrderHistoryResponseV3Proto vo;

    /**
     * Fills this instance and returns it; no new event is created.
     */
    @EventBuilder
    public OrderHistoryResponseEvent buildFrom(OrderHistoryResponseV3Proto result) {
        this.vo = result;
        return this;
    }
}
