/*
 * Reply event for a bulk data upload. The annotation links the UPLOAD_BULK_DATA_RESPONSE message
 * type to its response proto class, and the @EventBuilder factory stores the decoded proto in the
 * proto field of a new event.
 */
package com.bralatro.android.events.chart;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.UploadBulkDataResponseProto;

@ServerEventMessageType(messageType = MessageType.UPLOAD_BULK_DATA_RESPONSE, proto = UploadBulkDataResponseProto.class)
public class UploadBulkDataResponseEvent extends AServerReplyEvent {
    public UploadBulkDataResponseProto proto;

    @EventBuilder
    public static UploadBulkDataResponseEvent create(UploadBulkDataResponseProto data) {
        UploadBulkDataResponseEvent event = new UploadBulkDataResponseEvent();
        event.proto = data;
        return event;
    }

}
