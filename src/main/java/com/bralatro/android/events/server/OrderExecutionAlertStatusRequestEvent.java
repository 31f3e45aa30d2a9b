/*
 * Outgoing request that asks the server for the order execution alert status. It carries no data,
 * so createMessage sends an empty request proto in a non-blocking server message.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.OrderExecutionAlertStatusRequestProto;

public class OrderExecutionAlertStatusRequestEvent extends AnEvent
		implements IRequestEvent {

	public static OrderExecutionAlertStatusRequestEvent create(){
		return new OrderExecutionAlertStatusRequestEvent();
	}

	/**
	 * This request uses no event info, so the override is empty.
	 */
	@Override
	public void setEventInfo(EventInfoWrapper rawWrapper) {}

	@Override
	public ServerMessage createMessage() {
		// No builder fields are set, so the built proto is empty and only the message type
		// distinguishes the request.
		OrderExecutionAlertStatusRequestProto.Builder b = new OrderExecutionAlertStatusRequestProto.Builder();
		return ServerMessage.create(b.build(), 1, MessageType.ORDER_EXECUTION_ALERT_REQUEST).setNonBlocking();
	}
}
