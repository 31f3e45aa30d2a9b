/*
 * Holds the server's reply listing alert device registrations. The annotation pairs the response
 * message type with its proto class, and buildFrom wraps the decoded proto in a new event.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetAlertDeviceRegistrationsResponseProto;

@ServerEventMessageType(messageType = MessageType.GET_ALERT_DEVICE_REGISTRATIONS_RESPONSE, proto = GetAlertDeviceRegistrationsResponseProto.class)
public class GetAlertDeviceRegistrationsResponseEvent extends AServerReplyEvent {
    public GetAlertDeviceRegistrationsResponseProto data;

    @EventBuilder
    public GetAlertDeviceRegistrationsResponseEvent buildFrom(GetAlertDeviceRegistrationsResponseProto response) {
        GetAlertDeviceRegistrationsResponseEvent event = new GetAlertDeviceRegistrationsResponseEvent();
        event.data = response;
        return event;
    }
}
