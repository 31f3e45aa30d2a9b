/*
 * Turns an order ticket into a blocking close-positions server message. When the parent order is a
 * market order, it first records the trade for throttling.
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
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.util.ArrayList;

public class CloseOrderRequestEvent
        extends AnEvent
        implements IRequestEvent {

    private IOrderTicketModel newTicket;

    /**
     * The ticket must be non-null, since its orders are iterated here; only the ticket itself is
     * kept on the event.
     */
    public static IRequestEvent create(IOrderTicketModel newTicket) {

        ArrayList orderIdProtos = new ArrayList<>();
        for (StandardOrderProvider order : newTicket.getOrders()) {
            orderIdProtos.add(order.getOrderId());
        }

        CloseOrderRequestEvent event = new CloseOrderRequestEvent();
        event.newTicket = newTicket;

        return event;
    }

    @Override
    public ServerMessage createMessage() {
        // The throttle record is written each time createMessage runs, before the message is
        // built. The equals call requires a non-null parent order state.
        if (newTicket.getParentOrderState().equals(ParentOrderState.MARKET)) {
            // DirectionProto.valueOf looks up the ticket direction by constant name, so the two
            // enums must share names or valueOf throws IllegalArgumentException.
            OrderThrottleUtil.getInstance().setLastSuccesfulTradeForProduct(newTicket.getProductKey(), DirectionProto.valueOf(newTicket.getDirection().name()));
        }

        // Passes 2 as the second argument, where the other order requests here pass 1. The server
        // time difference is read from AppModel at build time.
        return ServerMessage.create(
                AndroidOrderTicketMessageAdapter.createCloseOrderRequest(newTicket, AppModel.instance.getServerTimeDifference()),
                2,
                MessageType.CLOSE_POSITIONS_REQUEST
        ).setBlocking();
    }

    @Override
    public void setEventInfo(EventInfoWrapper wrapper) {
    }
}
