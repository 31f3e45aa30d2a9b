/*
 * Wraps the reply to a password change. The annotation links the change-credential response type
 * and proto to this class. buildFrom returns a fresh event holding the received proto in data; as
 * an instance method, it needs an existing instance to be called on, which it leaves untouched.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.ChangeCredentialResponseProto;

@ServerEventMessageType(messageType = MessageType.CHANGE_CREDENTIAL_RESPONSE, proto = ChangeCredentialResponseProto.class)
public class AccountChangeCredentialResponseEvent extends AServerReplyEvent
{
    public ChangeCredentialResponseProto data;

    @EventBuilder
    public AccountChangeCredentialResponseEvent buildFrom(ChangeCredentialResponseProto data) {
        AccountChangeCredentialResponseEvent event = new AccountChangeCredentialResponseEvent();
        event.data = data;
        return event;
    }
}
