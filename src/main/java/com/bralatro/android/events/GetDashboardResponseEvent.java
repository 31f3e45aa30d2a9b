/*
 * Server reply event for dashboard settings responses. The annotation ties it to its message type
 * and proto. buildFrom copies the proto's layout list and layout type into fields, and two getters
 * read them back.
 */
package com.bralatro.android.events;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.DashboardSettingsResponseProto;
import com.bralatro.iphone.api.protos.attributes.DashboardLayoutProto;
import com.bralatro.iphone.api.protos.attributes.DashboardLayoutTypeProto;

import java.util.List;

@ServerEventMessageType(messageType = MessageType.DASHBOARD_SETTINGS_RESPONSE, proto = DashboardSettingsResponseProto.class)
public class GetDashboardResponseEvent extends AServerReplyEvent {

    private List<DashboardLayoutProto> layout;
    private DashboardLayoutTypeProto type;

    public List<DashboardLayoutProto> getDashboardLayout() {
        return layout;
    }

    public DashboardLayoutTypeProto getDashboardType() {
        return type;
    }

    @EventBuilder
    public GetDashboardResponseEvent buildFrom(DashboardSettingsResponseProto dashboard) {
        // Stores the proto's list reference, not a copy, and returns this so the call yields the
        // same populated instance. A null proto would throw on this field read.
        layout = dashboard.layouts;
        type = dashboard.layoutType;
        return this;
    }
}
