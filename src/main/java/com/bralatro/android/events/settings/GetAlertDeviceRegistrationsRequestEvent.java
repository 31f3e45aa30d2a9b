/*
 * Asks the server for the list of alert device registrations using an empty request proto, and the
 * message is marked with setBlocking. setEventInfo stores the request id and send date that the
 * two getters expose.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetAlertDeviceRegistrationsRequestProto;

import java.util.Date;

public class GetAlertDeviceRegistrationsRequestEvent extends AnEvent implements IRequestEvent {
    /**
     * Both fields keep their defaults (0 and null) until setEventInfo runs, so read them only
     * after the request has received its event info.
     */
    private int id;
    private Date requestTime;

    public static GetAlertDeviceRegistrationsRequestEvent create() {
        return new GetAlertDeviceRegistrationsRequestEvent();
    }

    @Override
    public ServerMessage createMessage() {
        // No field is set on the builder, so the message type alone identifies the request.
        GetAlertDeviceRegistrationsRequestProto.Builder builder = new GetAlertDeviceRegistrationsRequestProto.Builder();
        return ServerMessage.create(builder.build(), 1,
                MessageType.GET_ALERT_DEVICE_REGISTRATIONS_REQUEST).setBlocking();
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
