/*
 * Request event for a one-time transfer token with no parameters. createMessage sends an empty
 * GetOneTimeTokenRequestProto as GET_ONE_TIME_TOKEN_REQUEST.
 */
package com.bralatro.android.events.request;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetOneTimeTokenRequestProto;

public class GetTransferTokenRequestEvent extends AnEvent implements IRequestEvent {

    public static GetTransferTokenRequestEvent create() {
        return new GetTransferTokenRequestEvent();
    }

    /**
     * A fresh empty builder is used on each call.
     */
    @Override
    public ServerMessage createMessage() {
        GetOneTimeTokenRequestProto.Builder builder = new GetOneTimeTokenRequestProto.Builder();
        return ServerMessage.create(builder.build(), 1, MessageType.GET_ONE_TIME_TOKEN_REQUEST);
    }

    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {

    }
}
