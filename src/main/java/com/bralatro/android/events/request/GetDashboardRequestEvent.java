/*
 * Request event for dashboard settings. The caller creates it, may call setType, then
 * createMessage copies the layout type into a DashboardSettingsRequestProto.
 */
package com.bralatro.android.events.request;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.DashboardSettingsRequestProto;
import com.bralatro.iphone.api.protos.attributes.DashboardLayoutTypeProto;

public class GetDashboardRequestEvent extends AnEvent implements IRequestEvent {

    /**
     * The type stays null unless setType runs before createMessage, and it is passed to layoutType
     * unchecked, null included.
     */
    private DashboardLayoutTypeProto type;

    public static GetDashboardRequestEvent create() {
        return new GetDashboardRequestEvent();
    }

    public void setType(DashboardLayoutTypeProto type) {
        this.type = type;
    }

    @Override
    public ServerMessage createMessage() {
        DashboardSettingsRequestProto.Builder builder = new DashboardSettingsRequestProto.Builder();
        builder.layoutType = type;
        return ServerMessage.create(builder.build(), 1, MessageType.DASHBOARD_SETTINGS_REQUEST);
    }

    /**
     * The event info is ignored here.
     */
    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {

    }
}
