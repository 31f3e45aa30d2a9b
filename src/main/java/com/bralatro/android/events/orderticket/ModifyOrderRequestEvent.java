/*
 * Wraps an order ticket into a blocking modify-order server message; the ticket is kept until
 * createMessage converts it.
 */
package com.bralatro.android.events.orderticket;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.orderticket.AndroidOrderTicketMessageAdapter;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.ticket.standard.model.IOrderTicketModel;

public class ModifyOrderRequestEvent
        extends AnEvent
        implements IRequestEvent {

    private IOrderTicketModel ticket;

    public static IRequestEvent create(IOrderTicketModel ticket) {
        ModifyOrderRequestEvent event = new ModifyOrderRequestEvent();
        event.ticket = ticket;
        return event;
    }

    @Override
    public ServerMessage createMessage() {
        // The ticket is read when this runs, so changes made to it after create but before sending
        // are included. The server time difference is likewise read at build time.
        return ServerMessage.create(
                AndroidOrderTicketMessageAdapter.createModifyOrderRequest(ticket, AppModel.instance.getServerTimeDifference()),
                1,
                MessageType.MODIFY_ORDER_REQUEST
        ).setBlocking();
    }

    /**
     * Empty: event info from the wrapper is not used.
     */
    @Override
    public void setEventInfo(EventInfoWrapper wrapper) {
    }
}
