/*
 * Request event for changing a trading account alias. create stores the account id, alias and
 * person id. createMessage packs them into an alias update request proto and wraps it in a
 * ServerMessage of the matching message type.
 */
package com.bralatro.android.events.account;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.UpdateTradingAccountAliasRequestProto;

public class UpdateTradingAccountAliasRequestEvent extends AnEvent implements IRequestEvent{

    public long accountId;
    public String alias;
    public long personId;

    public static UpdateTradingAccountAliasRequestEvent create(long accountId, String alias, long personId) {
        UpdateTradingAccountAliasRequestEvent event = new UpdateTradingAccountAliasRequestEvent();
        event.accountId = accountId;
        event.alias = alias;
        event.personId = personId;
        return event;
    }

    @Override
    public ServerMessage createMessage() {
        UpdateTradingAccountAliasRequestProto.Builder builder = new UpdateTradingAccountAliasRequestProto.Builder();
        builder.accountId = accountId;

        // A null or empty alias is left off the builder, so the request is sent without an alias
        // field.
        if ((alias != null) && !alias.isEmpty()) {
            builder.alias = alias;
        }

        builder.personId = personId;

        return ServerMessage.create(builder.build(), 1, MessageType.UPDATE_TRADING_ACCOUNT_ALIAS_REQUEST);
    }

    /**
     * Ignores the wrapper, so this request keeps no event info.
     */
    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {
    }
}
