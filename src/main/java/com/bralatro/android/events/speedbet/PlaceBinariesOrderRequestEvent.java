/*
 * Request event that places a binary order built from a ticket model. create stores the ticket and
 * returns the event as an IRequestEvent; createMessage asks AndroidOrderTicketMessageAdapter for a
 * request builder filled from that ticket, builds it and wraps it as a PLACE_BINARY_REQUEST
 * message.
 */
package com.bralatro.android.events.speedbet;

import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.android.model.orderticket.AndroidOrderTicketMessageAdapter;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.PlaceBinaryRequestProto;
import com.bralatro.ticket.binary.model.IBinaryAdvancedOrderTicketModel;

/**
 * This event triggers a request for placing the order
 *
 */
public class PlaceBinariesOrderRequestEvent extends AnEvent implements IRequestEvent {
    private IBinaryAdvancedOrderTicketModel ticket;

    public static IRequestEvent create(final IBinaryAdvancedOrderTicketModel ticket) {
        final PlaceBinariesOrderRequestEvent e = new PlaceBinariesOrderRequestEvent();
        e.ticket = ticket;
        return e;
    }

    public ServerMessage createMessage() {
		final PlaceBinaryRequestProto.Builder builder =
                AndroidOrderTicketMessageAdapter.createPlaceBinaryRequestProto(ticket);
		// setBlocking is applied before the message is returned, so callers get the blocking
		// message directly; each call reads the ticket again and builds a new message.
		return ServerMessage.create(builder.build(), 1, MessageType.PLACE_BINARY_REQUEST).setBlocking();
	}

	@Override
	public void setEventInfo(EventInfoWrapper eventInfoWrapper) {
	}
}
