/*
 * Server reply event bound by annotation to UPDATE_ALERT_PREFERENCES_RESPONSE; its builder keeps
 * the whole reply proto in a private field and copies its success value into a public Boolean.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.UpdateAlertPreferencesResponseProto;

@ServerEventMessageType(messageType = MessageType.UPDATE_ALERT_PREFERENCES_RESPONSE, proto = UpdateAlertPreferencesResponseProto.class)
public class UpdateAlertPreferencesResponseEvent extends AServerReplyEvent {
    public Boolean success;
    /**
     * Private with no getter in this class, so only the success field is readable from outside.
     */
    private UpdateAlertPreferencesResponseProto data;

    @EventBuilder
    public UpdateAlertPreferencesResponseEvent buildFrom(UpdateAlertPreferencesResponseProto data) {
        UpdateAlertPreferencesResponseEvent event = new UpdateAlertPreferencesResponseEvent();
        event.data = data;
        event.success = data.success;
        return event;
    }
}
