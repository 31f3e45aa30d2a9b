/*
 * Carries the server's alert preferences reply. The annotation maps the response message type to
 * its proto class, and buildFrom wraps that proto.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetAlertPreferencesResponseProto;

@ServerEventMessageType(messageType = MessageType.GET_ALERT_PREFERENCES_RESPONSE, proto = GetAlertPreferencesResponseProto.class)
public class GetAlertPreferencesResponseEvent extends AServerReplyEvent {
    public GetAlertPreferencesResponseProto data;

    @EventBuilder
    public GetAlertPreferencesResponseEvent buildFrom(GetAlertPreferencesResponseProto proto) {
        GetAlertPreferencesResponseEvent event = new GetAlertPreferencesResponseEvent();
        event.data = proto;
        return event;
    }
}
