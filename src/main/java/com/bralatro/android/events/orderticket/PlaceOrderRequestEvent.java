/*
 * Turns an order ticket into a blocking place-order server message. For market orders, it first
 * records the product and direction for order throttling.
 */
package com.bralatro.android.events.orderticket;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.orderticket.AndroidOrderTicketMessageAdapter;
import com.bralatro.android.util.OrderThrottleUtil;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.trading.api3.protos.DirectionProto;

public class PlaceOrderRequestEvent
        extends AnEvent
        implements IRequestEvent {

    private IOrderTicketModel ticket;

    public static IRequestEvent create(IOrderTicketModel ticket) {
        PlaceOrderRequestEvent event = new PlaceOrderRequestEvent();
        event.ticket = ticket;
        return event;
    }

    @Override
    public ServerMessage createMessage() {
        // Runs on every createMessage call, before the message is built. Non-market tickets skip
        // the record, and a null parent order state would throw here.
        if (ticket.getParentOrderState().equals(ParentOrderState.MARKET)) {
            // valueOf maps the ticket's direction to DirectionProto by constant name, so a name
            // missing from DirectionProto throws IllegalArgumentException.
            OrderThrottleUtil.getInstance().setLastSuccesfulTradeForProduct(ticket.getProductKey(), DirectionProto.valueOf(ticket.getDirection().name()));
        }
        return ServerMessage.create(
                AndroidOrderTicketMessageAdapter.createPlaceOrderRequest(ticket, AppModel.instance.getServerTimeDifference()),
                1,
                MessageType.PLACE_ORDER_REQUEST
        ).setBlocking();
    }

    @Override
    public void setEventInfo(EventInfoWrapper wrapper) {
    }
}
