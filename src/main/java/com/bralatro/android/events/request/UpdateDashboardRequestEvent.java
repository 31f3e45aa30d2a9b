/*
 * Collects dashboard layouts and a layout type through setters and turns them into a
 * DashboardSettingsUpdateRequestProto server message. Create the event, set the layouts and the
 * type, then call createMessage, which reads whatever the fields hold at that moment.
 */
package com.bralatro.android.events.request;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.DashboardSettingsUpdateRequestProto;
import com.bralatro.iphone.api.protos.attributes.DashboardLayoutProto;
import com.bralatro.iphone.api.protos.attributes.DashboardLayoutTypeProto;

import java.util.ArrayList;
import java.util.List;

public class UpdateDashboardRequestEvent extends AnEvent implements IRequestEvent {

    private DashboardLayoutTypeProto type;
    private List<DashboardLayoutProto> layoutProtos;

    /**
     * create this event
     * @return created event
     */

    public static UpdateDashboardRequestEvent create() {
        return new UpdateDashboardRequestEvent();
    }

    /**
     * Stores the caller's list itself; a later setLayout replaces it rather than adding to it.
     */
    public void setLayouts(List<DashboardLayoutProto> layoutProtos) {
        this.layoutProtos = layoutProtos;
    }

    public void setLayout(DashboardLayoutProto layout) {
        // Always starts a fresh single-element list and discards any layouts set earlier, so
        // whichever setter runs last wins.
        layoutProtos = new ArrayList<>();
        layoutProtos.add(layout);
    }

    public void setType(DashboardLayoutTypeProto type) {
        this.type = type;
    }

    @Override
    public ServerMessage createMessage() {
        DashboardSettingsUpdateRequestProto.Builder proto = new DashboardSettingsUpdateRequestProto.Builder();
        proto.layouts(layoutProtos);
        proto.layoutType(type);
        // Unlike the report events, this message is not marked with noAnswer().
        return ServerMessage.create(proto.build(), 1, MessageType.DASHBOARD_SETTINGS_UPDATE_REQUEST);
    }

    @Override
    public void setEventInfo(EventInfoWrapper eventInfo) {

    }
}
