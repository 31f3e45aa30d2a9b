/*
 * Asks the server to remove the TOTP secret key with an empty request proto, and the message is
 * sent without setBlocking.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.RemoveTOTPSecretKeyRequestProto;

public class RemoveTOTPSecretKeyRequestEvent extends AnEvent implements IRequestEvent {
    public static RemoveTOTPSecretKeyRequestEvent create() {
        return new RemoveTOTPSecretKeyRequestEvent();
    }

    @Override
    public ServerMessage createMessage() {
        // Nothing is set on the builder, so the message type alone says what is removed.
        RemoveTOTPSecretKeyRequestProto.Builder builder = new RemoveTOTPSecretKeyRequestProto.Builder();
        return ServerMessage.create(builder.build(), 1, MessageType.REMOVE_TOTP_SECRET_KEY_REQUEST);
    }

    /**
     * Ignores the event info, so this event keeps neither a request id nor a send time.
     */
    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {
    }
}
