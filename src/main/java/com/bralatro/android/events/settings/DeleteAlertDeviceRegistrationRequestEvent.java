/*
 * Carries one alert device registration to be deleted and turns it into a server message when
 * createMessage is called. setEventInfo later records the request id that getRequestMessageId
 * returns.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.android.newsettings.notifications.networking.AlertDeviceRegistration;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.DeleteAlertDeviceRegistrationRequestProto;

public class DeleteAlertDeviceRegistrationRequestEvent extends AnEvent implements IRequestEvent {
    /**
     * Request message id from setEventInfo. It stays 0 until that call is made.
     */
    private int id;
    /**
     * Registration whose token and type go into the message. createMessage dereferences it, so
     * create must be given a non-null registration.
     */
    AlertDeviceRegistration device;

    public static DeleteAlertDeviceRegistrationRequestEvent create(AlertDeviceRegistration registration) {
        DeleteAlertDeviceRegistrationRequestEvent event = new DeleteAlertDeviceRegistrationRequestEvent();
        event.device = registration;
        return event;
    }

    @Override
    public ServerMessage createMessage() {
        // Only the device token and the device type are copied, so no other registration field is
        // sent.
        DeleteAlertDeviceRegistrationRequestProto.Builder builder = new DeleteAlertDeviceRegistrationRequestProto.Builder();
        builder.deviceToken = device.getDeviceToken();
        builder.deviceType = device.getDeviceType();
        return ServerMessage.create(builder.build(), 1, MessageType.DELETE_ALERT_DEVICE_REGISTRATION_REQUEST);
    }

    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {
        id = eventInfoWrapper.getRequestMessageId();
    }

    public int getRequestMessageId() {
        return id;
    }

    public AlertDeviceRegistration getDevice() {
        return device;
    }
}
