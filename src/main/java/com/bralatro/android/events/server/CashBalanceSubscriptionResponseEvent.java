/*
 * Reply to a cash-balance subscription request. Its builder copies only the success flag from the
 * decoded proto into this instance and returns it, leaving the inherited header fields as they
 * were.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.CashBalanceSubscriptionResponseProto;

@ServerEventMessageType(messageType = MessageType.CASH_BALANCE_SUBSCRIPTION_RESPONSE, proto = CashBalanceSubscriptionResponseProto.class)
public class CashBalanceSubscriptionResponseEvent extends AServerReplyEvent{

	public boolean success;

	@EventBuilder
	public CashBalanceSubscriptionResponseEvent buildFrom(CashBalanceSubscriptionResponseProto proto) {

		this.success = proto.success;
		
		return this;
	}
}
