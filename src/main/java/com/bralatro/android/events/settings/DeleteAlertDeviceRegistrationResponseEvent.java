/*
 * Wraps the server's reply to a delete-registration request. The annotation ties the response
 * message type to its proto class, and buildFrom copies the proto and its success flag into a new
 * event.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.DeleteAlertDeviceRegistrationResponseProto;

@ServerEventMessageType(messageType = MessageType.DELETE_ALERT_DEVICE_REGISTRATION_RESPONSE, proto = DeleteAlertDeviceRegistrationResponseProto.class)
public class DeleteAlertDeviceRegistrationResponseEvent extends AServerReplyEvent {
    public DeleteAlertDeviceRegistrationResponseProto data;
    /**
     * Boxed Boolean, so it can hold null where a primitive could not.
     */
    public Boolean success;

    @EventBuilder
    public DeleteAlertDeviceRegistrationResponseEvent buildFrom(DeleteAlertDeviceRegistrationResponseProto response) {
        DeleteAlertDeviceRegistrationResponseEvent event = new DeleteAlertDeviceRegistrationResponseEvent();
        event.data = response;
        event.success = response.success;
        return event;
    }
}
