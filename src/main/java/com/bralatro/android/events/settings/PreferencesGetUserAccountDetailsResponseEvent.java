/*
 * Wraps the server's user account reply. The annotation links the response message type with its
 * proto class, and buildFrom stores the decoded proto on a new event.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.UserAccountResponseProto;

@ServerEventMessageType(messageType = MessageType.USER_ACCOUNT_RESPONSE, proto = UserAccountResponseProto.class)
public class PreferencesGetUserAccountDetailsResponseEvent extends AServerReplyEvent {
    public UserAccountResponseProto data;

    @EventBuilder
    public PreferencesGetUserAccountDetailsResponseEvent buildFrom(UserAccountResponseProto proto) {
        PreferencesGetUserAccountDetailsResponseEvent event = new PreferencesGetUserAccountDetailsResponseEvent();
        event.data = proto;
        return event;
    }
}
