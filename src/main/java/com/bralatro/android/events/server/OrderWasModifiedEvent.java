/*
 * Reply event for a modify-order response; it keeps the order from the response in a public field.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.ModifyOrderResponseProto;
import com.bralatro.iphone.api.protos.attributes.OrderProto;

@ServerEventMessageType(messageType = MessageType.MODIFY_ORDER_RESPONSE, proto = ModifyOrderResponseProto.class)
public class OrderWasModifiedEvent extends AServerReplyEvent {

	public OrderProto order;

    /**
     * Fills this instance and returns it, so the order is assigned even when the response's order
     * is null.
     */
    @EventBuilder
    public OrderWasModifiedEvent buildFrom(ModifyOrderResponseProto msg) {
        OrderWasModifiedEvent ev = this;
        ev.order = msg.order;
        return ev;
    }
}
