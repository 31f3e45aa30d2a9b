/*
 * Reply event for ALERT_REGISTER_DEVICE_RESPONSE. The builder keeps the whole
 * AlertDeviceRegistrationResponseProto next to its success flag, so handlers can read the other
 * reply fields as well as the flag.
 */
package com.bralatro.android.events.pricealerts;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.AlertDeviceRegistrationResponseProto;

@ServerEventMessageType(messageType = MessageType.ALERT_REGISTER_DEVICE_RESPONSE, proto = AlertDeviceRegistrationResponseProto.class)
public class RegisterDeviceForPushNotificationResponseEvent extends AServerReplyEvent
{

    public boolean success;
    public AlertDeviceRegistrationResponseProto alertDeviceRegistrationResponseProto;

    @EventBuilder
    public RegisterDeviceForPushNotificationResponseEvent buildFrom(AlertDeviceRegistrationResponseProto alertDeviceRegistrationResponseProto) {
        this.alertDeviceRegistrationResponseProto = alertDeviceRegistrationResponseProto;
        // success is read straight from the proto, so it always matches the stored proto's own
        // field.
        this.success = alertDeviceRegistrationResponseProto.success;

        return this;
    }

}
