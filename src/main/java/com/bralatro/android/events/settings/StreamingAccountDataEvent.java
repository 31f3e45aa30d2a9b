/*
 * Server reply event tied by annotation to the STREAMING_ACCOUNT_DATA message type and its proto;
 * its builder wraps the received proto unchanged in data.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.StreamingAccountDataProto;

@ServerEventMessageType(messageType = MessageType.STREAMING_ACCOUNT_DATA, proto = StreamingAccountDataProto.class)
public class StreamingAccountDataEvent extends AServerReplyEvent {

    public StreamingAccountDataProto data;

    /**
     * Returns a fresh event rather than filling this one, so the object it is called on is left
     * unchanged.
     */
    @EventBuilder
    public StreamingAccountDataEvent buildFrom(StreamingAccountDataProto response) {
        StreamingAccountDataEvent event = new StreamingAccountDataEvent();
        event.data = response;
        return event;
    }

}
