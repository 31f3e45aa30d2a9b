/*
 * Reply event for a bulk data fetch. The annotation links the GET_BULK_DATA_RESPONSE message type
 * to its proto class, and the @EventBuilder factory wraps the decoded proto in a new event that
 * exposes it unchanged through data.
 */
package com.bralatro.android.events.chart;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetBulkDataResponseV2Proto;

@ServerEventMessageType(messageType = MessageType.GET_BULK_DATA_RESPONSE, proto = GetBulkDataResponseV2Proto.class)
public class GetBulkDataResponseEvent extends AServerReplyEvent {
    public GetBulkDataResponseV2Proto data;

    @EventBuilder
    public static GetBulkDataResponseEvent create(GetBulkDataResponseV2Proto data) {
        GetBulkDataResponseEvent event = new GetBulkDataResponseEvent();
        event.data = data;
        return event;
    }

}
