/*
 * Wraps a cash-balance update message. The static builder creates a new event and keeps the whole
 * decoded proto in vo without copying single fields, so readers take values from vo directly.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.CashBalanceUpdateProto;

@ServerEventMessageType(messageType = MessageType.CASH_BALANCE_UPDATE, proto = CashBalanceUpdateProto.class)
public class CashBalanceUpdateResponseEvent extends AServerReplyEvent{
	public CashBalanceUpdateProto vo;

	@EventBuilder
	public static CashBalanceUpdateResponseEvent create(CashBalanceUpdateProto proto) {
		CashBalanceUpdateResponseEvent ret = new CashBalanceUpdateResponseEvent();
		ret.vo = proto;
		return ret;
	}
}
