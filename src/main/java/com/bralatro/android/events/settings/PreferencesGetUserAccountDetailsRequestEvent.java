/*
 * Requests user account details with an empty proto on a message marked with setBlocking.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.UserAccountRequestProto;

public class PreferencesGetUserAccountDetailsRequestEvent extends AnEvent implements IRequestEvent {
    public static PreferencesGetUserAccountDetailsRequestEvent create() {
        return new PreferencesGetUserAccountDetailsRequestEvent();
    }

    @Override
    public ServerMessage createMessage() {
        // No request fields are set, so the message type carries the whole request.
        UserAccountRequestProto.Builder builder = new UserAccountRequestProto.Builder();
        return ServerMessage.create(builder.build(), 1, MessageType.USER_ACCOUNT_REQUEST).setBlocking();
    }

    /**
     * Keeps nothing from the wrapper, so unlike the alert requests this event offers no request id
     * or send time.
     */
    @Override
    public void setEventInfo(EventInfoWrapper info) {
    }
}
