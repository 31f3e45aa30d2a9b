/*
 * Outgoing request that acknowledges order execution alerts at a given time. A caller gets one
 * from create with a timestamp. createMessage packs that timestamp into the acknowledgement proto
 * and wraps it in a non-blocking server message of the ack type.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.OrderExecutionAlertAcknowledgementRequestProto;

public class OrderExecutionAlertAcknowledgementRequestEvent extends AnEvent
		implements IRequestEvent {

	/**
	 * The constructor is private, so this factory is the only way to build one.
	 */
	public static OrderExecutionAlertAcknowledgementRequestEvent create(DateTimeProto timestamp){
		return new OrderExecutionAlertAcknowledgementRequestEvent(timestamp);
	}

	/**
	 * Set once by the constructor and never changed; it is the only data this request carries.
	 */
	private DateTimeProto timestamp_;

	private OrderExecutionAlertAcknowledgementRequestEvent(DateTimeProto timestamp) {
		timestamp_ = timestamp;
	}

	/**
	 * This request uses no event info, so the override does nothing.
	 */
	@Override
	public void setEventInfo(EventInfoWrapper rawWrapper) {}

	@Override
	public ServerMessage createMessage() {
		OrderExecutionAlertAcknowledgementRequestProto.Builder b = new OrderExecutionAlertAcknowledgementRequestProto.Builder();
		b.acknowledgementTime = timestamp_;
		return ServerMessage.create(b.build(), 1, MessageType.ORDER_EXECUTION_ALERT_ACK).setNonBlocking();
	}
}
