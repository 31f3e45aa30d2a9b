/*
 * Request event that registers this device for price-alert pushes. create stores the application
 * id, registration token and device name. createMessage sends them as an
 * ALERT_REGISTER_DEVICE_REQUEST with activation on and PRICE as the only alert type. The
 * ALERT_REGISTER_DEVICE_RESPONSE reply is decoded by
 * RegisterDeviceForPushNotificationResponseEvent.
 */
package com.bralatro.android.events.pricealerts;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.AlertDeviceRegistrationRequestProto;
import com.bralatro.iphone.api.protos.attributes.AlertTypeProto;

import java.util.LinkedList;

public class RegisterDeviceForPushNotificationRequestEvent extends AnEvent implements IRequestEvent
{

    private final String applicationId;
    public final String regsitrationId;
    public final String deviceName;

    private RegisterDeviceForPushNotificationRequestEvent(
            String applicationId,
            String regsitrationId,
            String deviceName) {
        super();
        this.deviceName = deviceName;
        this.regsitrationId = regsitrationId;
        this.applicationId = applicationId;
    }

    public static RegisterDeviceForPushNotificationRequestEvent create(String applicationId, String regsitrationId, String deviceName) {
        return new RegisterDeviceForPushNotificationRequestEvent(applicationId, regsitrationId, deviceName);
    }

    @Override
    public ServerMessage createMessage() {
        AlertDeviceRegistrationRequestProto.Builder builder = new AlertDeviceRegistrationRequestProto.Builder();
        // activate is always true here, so this event can only switch registration on, never off.
        builder.activate = true;
        // The registration id is sent as the device token. The alert-type list is built anew on
        // each call and holds just PRICE.
        builder.deviceToken = regsitrationId;
        builder.appId = applicationId;
        builder.alertTypes = new LinkedList<>();
        builder.alertTypes.add(AlertTypeProto.PRICE);
        builder.deviceName = deviceName;

        return ServerMessage.create(builder.build(), 1, MessageType.ALERT_REGISTER_DEVICE_REQUEST);
    }

    /**
     * Everything the message needs is captured at creation, so event info is ignored.
     */
    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {
        // ignore
    }

}
