/*
 * Sends a test message request aimed at an email address. The address given to create is wrapped
 * in email details inside the shared test-message proto, and setEventInfo records the request id.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.SendTestMessageToDeviceRequestProto;
import com.bralatro.iphone.api.protos.attributes.SendEmailDetailsProto;

public class SendTestEmailPushRequestEvent extends AnEvent implements IRequestEvent {
    private int id;
    /**
     * Copied into the proto as it is, because create does not check it.
     */
    private String email;

    public static SendTestEmailPushRequestEvent create(String email) {
        SendTestEmailPushRequestEvent event = new SendTestEmailPushRequestEvent();
        event.email = email;
        return event;
    }

    @Override
    public ServerMessage createMessage() {
        SendTestMessageToDeviceRequestProto.Builder builder = new SendTestMessageToDeviceRequestProto.Builder();
        SendEmailDetailsProto.Builder detailsbuilder = new SendEmailDetailsProto.Builder();
        detailsbuilder.testEmailAddress = email;
        // Only the email details are filled. The push and SMS request events fill other detail
        // fields of the same proto under the same SEND_TEST_PUSH_REQUEST type.
        builder.sendEmailDetails = detailsbuilder.build();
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
