/*
 * Reply to an active-order subscription request. Its builder copies only the success flag from the
 * decoded proto into this instance and returns it, leaving the inherited header fields as they
 * were.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.ActiveOrderSubscriptionResponseProto;

@ServerEventMessageType(messageType = MessageType.ACTIVE_ORDER_SUBSCRIPTION_RESPONSE,proto = ActiveOrderSubscriptionResponseProto.class)
public class ActiveOrderSubscriptionResponseEvent extends AServerReplyEvent{

	public boolean success;
	
	@EventBuilder
	public ActiveOrderSubscriptionResponseEvent buildFrom(ActiveOrderSubscriptionResponseProto proto) {

		this.success = proto.success;
		
		return this;
	}
}
