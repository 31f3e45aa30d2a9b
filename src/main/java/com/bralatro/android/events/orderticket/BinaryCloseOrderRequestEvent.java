/*
 * Server request that closes a position from a binary order ticket: create stores the ticket, and
 * createMessage turns it into a close-order request of type CLOSE_POSITIONS_REQUEST.
 */
package com.bralatro.android.events.orderticket;

import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.orderticket.AndroidOrderTicketMessageAdapter;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.ticket.binary.model.IBinaryOrderTicketModel;

/**
 * The server request event used for closing a position
 */
public class BinaryCloseOrderRequestEvent extends AnEvent implements IRequestEvent {

    /**
     * Null until create assigns it, so an instance built directly with new carries no ticket into
     * createMessage.
     */
    private IBinaryOrderTicketModel closeTicket;

    public static IRequestEvent create(IBinaryOrderTicketModel closeTicket) {
        BinaryCloseOrderRequestEvent requestEvent = new BinaryCloseOrderRequestEvent();
        requestEvent.closeTicket = closeTicket;
        return requestEvent;
    }

    /**
     * The event info is ignored.
     */
    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {
        //Required but not used
    }

    @Override
    public ServerMessage createMessage() {
        // Passes the app's server time difference to the adapter along with the ticket, then calls
        // setBlocking on the created message.
        return ServerMessage.create(AndroidOrderTicketMessageAdapter.createCloseOrderRequest(closeTicket, AppModel.instance.getServerTimeDifference()), 2, MessageType.CLOSE_POSITIONS_REQUEST).setBlocking();
    }
}
