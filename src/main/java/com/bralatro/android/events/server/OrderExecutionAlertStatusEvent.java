/*
 * Reply event for an order execution alert response; it keeps the received status proto unchanged
 * in vo.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.OrderExecutionAlertStatusProto;

@ServerEventMessageType(messageType = MessageType.ORDER_EXECUTION_ALERT_RESPONSE, proto = OrderExecutionAlertStatusProto.class)
public class OrderExecutionAlertStatusEvent extends AServerReplyEvent {

    public OrderExecutionAlertStatusProto vo;

    /**
     * Fills this instance and returns it, so a second call on the same event replaces vo.
     */
    @EventBuilder
    public OrderExecutionAlertStatusEvent buildFrom(OrderExecutionAlertStatusProto result) {
        this.vo = result;
        return this;
    }
}
