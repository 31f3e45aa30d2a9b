/*
 * Server reply event for dashboard settings update responses. The annotation links it to its
 * message type and proto. buildFrom copies the proto's success flag, and getSuccess reads it back.
 */
package com.bralatro.android.events;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.DashboardSettingsUpdateResponseProto;

@ServerEventMessageType(messageType = MessageType.DASHBOARD_SETTINGS_UPDATE_RESPONSE, proto = DashboardSettingsUpdateResponseProto.class)
public class UpdateDashboardResponseEvent extends AServerReplyEvent {

    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }

    @EventBuilder
    public UpdateDashboardResponseEvent buildFrom(DashboardSettingsUpdateResponseProto dashboard) {
        // Stores the flag and returns this. A null proto would throw on the field read.
        success = dashboard.success;
        return this;
    }
}
