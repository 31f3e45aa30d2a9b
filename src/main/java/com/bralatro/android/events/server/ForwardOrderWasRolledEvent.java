/*
 * Reply to an order rollover request. Its builder copies the from and to order rollover summaries
 * out of the decoded proto into this instance and returns it, leaving the inherited header fields
 * as they were.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.OrderRolloverResponseProto;
import com.bralatro.iphone.api.protos.attributes.OrderRolloverSummaryProto;

@ServerEventMessageType(messageType = MessageType.ROLLOVER_ORDERS_RESPONSE, proto = OrderRolloverResponseProto.class)
public class ForwardOrderWasRolledEvent extends AServerReplyEvent {

	public OrderRolloverSummaryProto fromOrderSummary;
	public OrderRolloverSummaryProto toOrderSummary;

	@EventBuilder
	public ForwardOrderWasRolledEvent buildFrom(OrderRolloverResponseProto proto) {
		this.fromOrderSummary = proto.fromOrderSummary;
		this.toOrderSummary = proto.toOrderSummary;
		return this;
	}

}
