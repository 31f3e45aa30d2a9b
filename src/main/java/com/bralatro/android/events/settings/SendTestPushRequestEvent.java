/*
 * Sends a test message to one registered alert device. createMessage copies the registration's
 * token, app id and device type into push details within the test-message proto. setEventInfo
 * stores the request id that getRequestMessageId exposes.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.android.newsettings.notifications.networking.AlertDeviceRegistration;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.SendTestMessageToDeviceRequestProto;
import com.bralatro.iphone.api.protos.attributes.SendPushDetailsProto;

public class SendTestPushRequestEvent extends AnEvent implements IRequestEvent {
    /**
     * Stays 0 until setEventInfo is called.
     */
    private int id;
    /**
     * Package-private field. createMessage dereferences it, so create must be given a non-null
     * registration.
     */
    AlertDeviceRegistration device;

    public static SendTestPushRequestEvent create(AlertDeviceRegistration registration) {
        SendTestPushRequestEvent event = new SendTestPushRequestEvent();
        event.device = registration;
        return event;
    }

    @Override
    public ServerMessage createMessage() {
        SendTestMessageToDeviceRequestProto.Builder builder = new SendTestMessageToDeviceRequestProto.Builder();
        SendPushDetailsProto.Builder detailsbuilder = new SendPushDetailsProto.Builder();
        // All three values are read from the registration when createMessage runs, not when create
        // is called.
        detailsbuilder.deviceToken = device.getDeviceToken();
        detailsbuilder.appId = device.getAppId();
        detailsbuilder.deviceType = device.getDeviceType();
        builder.sendPushDetails = detailsbuilder.build();
        return ServerMessage.create(builder.build(), 1, MessageType.SEND_TEST_PUSH_REQUEST);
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
