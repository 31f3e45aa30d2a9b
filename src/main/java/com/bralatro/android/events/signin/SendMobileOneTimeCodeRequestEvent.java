/*
 * Request event that builds a SEND_MOBILE_ONE_TIME_CODE_REQUEST message: the resend flag is fixed
 * at construction, and createMessage copies it into a SendMobileOneTimeCodeRequestProto wrapped in
 * a ServerMessage.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.SendMobileOneTimeCodeRequestProto;

public class SendMobileOneTimeCodeRequestEvent extends AnEvent implements IRequestEvent {

    /**
     * Package-private; the constructor overwrites the initializer's false, so the value always
     * comes from the caller.
     */
    boolean resend = false;

    public SendMobileOneTimeCodeRequestEvent(final boolean resend) {
        this.resend = resend;
    }

    public static SendMobileOneTimeCodeRequestEvent create(final boolean resend) {
        return new SendMobileOneTimeCodeRequestEvent(resend);
    }

    /**
     * Ignores the wrapper, so this event holds no extra info.
     */
    @Override
    public void setEventInfo(final EventInfoWrapper eventInfoWrapper) {

    }

    @Override
    public ServerMessage createMessage() {
        SendMobileOneTimeCodeRequestProto.Builder builder = new SendMobileOneTimeCodeRequestProto.Builder();
        builder.resend = resend;
        return ServerMessage.create(builder.build(), 1, MessageType.SEND_MOBILE_ONE_TIME_CODE_REQUEST);
    }
}
