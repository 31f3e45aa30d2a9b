/*
 * Reply event for an order cancel response. It records whether the cancel passed all checks and,
 * when present, the affected order.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.CancelOrderResponseProto;
import com.bralatro.iphone.api.protos.attributes.OrderProto;

@ServerEventMessageType(messageType = MessageType.CANCEL_ORDER_RESPONSE, proto = CancelOrderResponseProto.class)
public class OrderWasCancelledEvent extends AServerReplyEvent{

    public OrderProto order;
	public boolean result;

    @EventBuilder
    public OrderWasCancelledEvent buildFrom(CancelOrderResponseProto msg) {
        OrderWasCancelledEvent ev = this;
        // A null or empty failedCheckMessages list gives true; any entry gives false.
        ev.result = msg.failedCheckMessages == null || msg.failedCheckMessages.size() == 0;
        // A null order leaves whatever the field already held.
        if (msg.order!=null)
            ev.order = msg.order;
        return ev;
    }
}
