/*
 * Carries a streaming news update proto from the server as an event, registered under the
 * streaming news update message type.
 */
package com.bralatro.android.events.content;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.StreamingNewsUpdateProto;

@ServerEventMessageType(messageType = MessageType.STREAMING_NEWS_UPDATE, proto = StreamingNewsUpdateProto.class)
public class StreamingProductContentResponseEvent extends AServerReplyEvent {

    public StreamingNewsUpdateProto content;

    /**
     * Unlike a static factory, this builder fills an instance that already exists and returns that
     * same object, so it must be called on a constructed event.
     */
    @EventBuilder
    public StreamingProductContentResponseEvent buildFrom(StreamingNewsUpdateProto content) {
        this.content = content;
        return this;
    }

}
