/*
 * Reply event for a place-order response; it keeps the order from the response in a public field.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.PlaceOrderResponseProto;
import com.bralatro.iphone.api.protos.attributes.OrderProto;

@ServerEventMessageType(messageType = MessageType.PLACE_ORDER_RESPONSE, proto = PlaceOrderResponseProto.class)
public class OrderWasPlacedEvent extends AServerReplyEvent {

    public OrderProto order;

    /**
     * Fills this instance and returns it, so the order is assigned even when the response's order
     * is null.
     */
    @EventBuilder
    public OrderWasPlacedEvent buildFrom(PlaceOrderResponseProto msg) {
        OrderWasPlacedEvent ev = this;
        ev.order = msg.order;
        return ev;
    }
}
