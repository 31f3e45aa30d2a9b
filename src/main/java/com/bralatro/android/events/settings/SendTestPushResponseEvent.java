/*
 * Wraps the server's reply to a test message request. The annotation maps the response type to its
 * proto, and buildFrom lifts the success flag into its own field.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.SendTestMessageToDeviceResponseProto;

@ServerEventMessageType(messageType = MessageType.SEND_TEST_PUSH_RESPONSE, proto = SendTestMessageToDeviceResponseProto.class)
public class SendTestPushResponseEvent extends AServerReplyEvent {
    public SendTestMessageToDeviceResponseProto data;
    public Boolean success;

    @EventBuilder
    public SendTestPushResponseEvent buildFrom(SendTestMessageToDeviceResponseProto response) {
        SendTestPushResponseEvent event = new SendTestPushResponseEvent();
        event.data = response;
        event.success = response.success;
        return event;
    }
}
