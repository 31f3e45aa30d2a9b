/*
 * Server reply event bound by annotation to UPDATE_ACCOUNT_DATA_RESPONSE; its builder copies only
 * the proto's success flag into a new event.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.UpdateAccountDataResponseProto;

@ServerEventMessageType(messageType = MessageType.UPDATE_ACCOUNT_DATA_RESPONSE, proto = UpdateAccountDataResponseProto.class)
public class UpdateAccountDetailsResponseEvent extends AServerReplyEvent {

    /**
     * False until buildFrom sets it from the reply, as the primitive boolean default.
     */
    public boolean success;

    @EventBuilder
    public UpdateAccountDetailsResponseEvent buildFrom(UpdateAccountDataResponseProto proto) {
        UpdateAccountDetailsResponseEvent event = new UpdateAccountDetailsResponseEvent();
        event.success = proto.success;
        return event;
    }

}
