/*
 * Request event that turns a username into a pre-sign-in server message: create stores the
 * username, and createMessage builds a PreSignInUserRequestProto from it and wraps it in a
 * ServerMessage tagged PRE_SIGN_IN_USER_REQUEST.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.PreSignInUserRequestProto;

public class PreLoginRequestEvent extends AnEvent implements IRequestEvent {

    public String username;

    public static PreLoginRequestEvent create(String username) {
        PreLoginRequestEvent preLoginRequestEvent = new PreLoginRequestEvent();
        preLoginRequestEvent.username = username;
        return preLoginRequestEvent;
    }

    /**
     * Ignores the wrapper; this event keeps no event info.
     */
    @Override
    public void setEventInfo(EventInfoWrapper eiw) {

    }

    @Override
    public ServerMessage createMessage() {
        PreSignInUserRequestProto.Builder preSignInUserRequestBuilder = new PreSignInUserRequestProto.Builder();
        preSignInUserRequestBuilder.username(username);
        // The username is read when createMessage runs, so a change to the public field after
        // create still reaches the message.
        return ServerMessage.create(preSignInUserRequestBuilder.build() , 1, MessageType.PRE_SIGN_IN_USER_REQUEST);
    }
}
