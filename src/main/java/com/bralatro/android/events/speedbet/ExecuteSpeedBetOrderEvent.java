/*
 * Event that hands a speed bet advanced order ticket model to its receivers; the field is final
 * and set only in the constructor, so the event always refers to the ticket it was built with.
 */
package com.bralatro.android.events.speedbet;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.ticket.speedbet.model.ISpeedBetAdvancedOrderTicketModel;

public class ExecuteSpeedBetOrderEvent extends AnEvent implements IEvent {
	
	private final ISpeedBetAdvancedOrderTicketModel orderTicket;
	
	public ExecuteSpeedBetOrderEvent(final ISpeedBetAdvancedOrderTicketModel orderTicket) {
		this.orderTicket = orderTicket;
	}
	
	public ISpeedBetAdvancedOrderTicketModel getOrderTicket() {
		return orderTicket;
	}
}
