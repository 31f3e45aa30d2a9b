/*
 * Request event that places a speed bet order from a ticket model. create stores the ticket and
 * returns the event as an IRequestEvent; createMessage has
 * AndroidSpeedBetOrderTicketMessageAdapter build the order request from the ticket and the app
 * model's server time difference, then wraps it as a blocking PLACE_SPEEDBET_REQUEST message.
 */
package com.bralatro.android.events.speedbet;

import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.speedbet.AndroidSpeedBetOrderTicketMessageAdapter;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.ticket.speedbet.model.ISpeedBetTicketModel;

/**
 * This event triggers a request for placing the order
 *
 */
public class PlaceSpeedBetOrderRequestEvent extends AnEvent implements IRequestEvent {
	private ISpeedBetTicketModel ticket;
	
    public static IRequestEvent create(final ISpeedBetTicketModel ticket) {
    	final PlaceSpeedBetOrderRequestEvent e = new PlaceSpeedBetOrderRequestEvent();
        e.ticket = ticket;
        return e;
    }
	
	public ServerMessage createMessage() {
		// The server time difference is read when the message is built, not when the event is
		// created, so a message built later uses the offset that applies at that moment.
		return ServerMessage.create(
                AndroidSpeedBetOrderTicketMessageAdapter.createPlaceOrderRequest(
                        ticket,
                        AppModel.instance.getServerTimeDifference()),
                1,
                MessageType.PLACE_SPEEDBET_REQUEST).setBlocking();
	}

	@Override
	public void setEventInfo(EventInfoWrapper eventInfoWrapper) {		
	}
}
