/*
 * Requests the user's alert preferences with an empty proto on a message marked with setBlocking.
 * setEventInfo captures the request id and send date that the getters return.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetAlertPreferencesRequestProto;

import java.util.Date;

public class GetAlertPreferencesRequestEvent extends AnEvent implements IRequestEvent {
    /**
     * Defaults are 0 for the id and null for the time until setEventInfo is called.
     */
    private int id;
    private Date requestTime;

    public static GetAlertPreferencesRequestEvent create() {
        return new GetAlertPreferencesRequestEvent();
    }

    @Override
    public ServerMessage createMessage() {
        // The builder is left empty, so the message type by itself says what is being asked for.
        GetAlertPreferencesRequestProto.Builder builder = new GetAlertPreferencesRequestProto.Builder();
        return ServerMessage.create(builder.build(), 1, MessageType.GET_ALERT_PREFERENCES_REQUEST).setBlocking();
    }

    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {
        id = eventInfoWrapper.getRequestMessageId();
        requestTime = eventInfoWrapper.getRequestMessageDate();
    }

    public int getRequestMessageId() {
        return id;
    }

    public Date getRequestTime() {
        return requestTime;
    }
}
