/*
 * Asks the server to remove the account's mobile number with an empty proto. Unlike the get
 * requests, this message is not marked with setBlocking.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.RemoveMobileNumberRequestProto;

public class RemoveMobileNumberRequestEvent extends AnEvent implements IRequestEvent {
    public static RemoveMobileNumberRequestEvent create() {
        return new RemoveMobileNumberRequestEvent();
    }

    @Override
    public ServerMessage createMessage() {
        // Nothing is set on the builder, so the message type alone names the action.
        RemoveMobileNumberRequestProto.Builder builder = new RemoveMobileNumberRequestProto.Builder();
        return ServerMessage.create(builder.build(), 1, MessageType.REMOVE_MOBILE_NUMBER_REQUEST);
    }

    /**
     * Stores nothing from the event info, so no request id is available from this event.
     */
    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {
    }
}
