package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetDataRequestProto;

public class PreferencesGetClientDataRequestEvent
extends AnEvent
implements IRequestEvent {

    public static PreferencesGetClientDataRequestEvent create() {
        PreferencesGetClientDataRequestEvent event = new PreferencesGetClientDataRequestEvent();
        return event;
    }

    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {

    }

    /**
     * Asks for the data stored under the AccountSettings codifier and marks the message as
     * blocking; setEventInfo ignores the request info it is given.
     */
    @Override
    public ServerMessage createMessage() {
        GetDataRequestProto.Builder builder = new GetDataRequestProto.Builder();
        builder.refCodifier = "AccountSettings";
        return ServerMessage.create(builder.build(), 1, MessageType.GET_DATA_REQUEST).setBlocking();
    }
}
