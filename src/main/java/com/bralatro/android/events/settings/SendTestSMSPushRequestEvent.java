/*
 * Sends a test message request aimed at a phone number. The number and its international code
 * given to create fill SMS details inside the shared test-message proto, and setEventInfo keeps
 * the request id.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.SendTestMessageToDeviceRequestProto;
import com.bralatro.iphone.api.protos.attributes.SendSMSDetailsProto;

public class SendTestSMSPushRequestEvent extends AnEvent implements IRequestEvent {
    private int id;
    private String phone;
    private String internationCode;

    /**
     * The phone number comes first and the international code second. Swapping them would put each
     * value in the other proto field.
     */
    public static SendTestSMSPushRequestEvent create(String phone, String code) {
        SendTestSMSPushRequestEvent event = new SendTestSMSPushRequestEvent();
        event.phone = phone;
        event.internationCode = code;
        return event;
    }

    @Override
    public ServerMessage createMessage() {
        SendTestMessageToDeviceRequestProto.Builder builder = new SendTestMessageToDeviceRequestProto.Builder();
        SendSMSDetailsProto.Builder detailsbuilder = new SendSMSDetailsProto.Builder();
        detailsbuilder.testSms = phone;
        detailsbuilder.testSmsInternationalCode = internationCode;
        // Only the SMS details are set, and the message uses the same SEND_TEST_PUSH_REQUEST type
        // as the push and email tests.
        builder.sendSMSDetails = detailsbuilder.build();
        return ServerMessage.create(builder.build(), 1, MessageType.SEND_TEST_PUSH_REQUEST);
    }

    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {
        id = eventInfoWrapper.getRequestMessageId();
    }

    public int getRequestMessageId() {
        return id;
    }
}
