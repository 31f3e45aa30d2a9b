/*
 * Reply event for grouped product chart data. The annotation ties it to the
 * `GROUPED_PRODUCT_CHART_DATA_EVENT_RESPONSE` message type and the proto class. The method marked
 * `@EventBuilder` stores the decoded proto, and the getter exposes it to handlers such as
 * `GroupedProductChartDataRequestTask`.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.network;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GroupedProductChartDataResponseProto;

@ServerEventMessageType(
        messageType = MessageType.GROUPED_PRODUCT_CHART_DATA_EVENT_RESPONSE,
        proto = GroupedProductChartDataResponseProto.class)
public class GroupedProductChartDataResponseEvent extends AServerReplyEvent {

    private GroupedProductChartDataResponseProto groupedProductChartDataResponseProto;

    @EventBuilder
    public GroupedProductChartDataResponseEvent buildFrom(GroupedProductChartDataResponseProto groupedProductChartDataResponseProto) {
        this.groupedProductChartDataResponseProto = groupedProductChartDataResponseProto;
        return this;
    }

    public GroupedProductChartDataResponseProto getGroupedProductChartDataResponseProto() {
        return groupedProductChartDataResponseProto;
    }
}
