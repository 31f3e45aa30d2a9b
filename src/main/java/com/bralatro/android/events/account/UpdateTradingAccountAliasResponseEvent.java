/*
 * Server reply event for alias update responses. The annotation ties it to its message type and
 * proto, and a public field exposes the raw proto.
 */
package com.bralatro.android.events.account;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.UpdateTradingAccountAliasResponseProto;

@ServerEventMessageType(messageType = MessageType.UPDATE_TRADING_ACCOUNT_ALIAS_RESPONSE, proto = UpdateTradingAccountAliasResponseProto.class)
public class UpdateTradingAccountAliasResponseEvent extends AServerReplyEvent {
    public UpdateTradingAccountAliasResponseProto data;

    @EventBuilder
    public UpdateTradingAccountAliasResponseEvent buildFrom(UpdateTradingAccountAliasResponseProto data) {
        // Builds and returns a separate instance holding the proto. The object that buildFrom is
        // called on keeps its own data field unchanged.
        UpdateTradingAccountAliasResponseEvent event = new UpdateTradingAccountAliasResponseEvent();
        event.data = data;
        return event;
    }
}
