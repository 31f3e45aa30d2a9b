/*
 * Turns a product cache clear message from the server into an event that carries no data, so the
 * event only signals that the message arrived.
 */
package com.bralatro.android.events.content;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.ProductCacheClearProto;

@ServerEventMessageType(messageType = MessageType.PRODUCT_CACHE_CLEAR, proto = ProductCacheClearProto.class)
public class ServerClearProductCacheEvent extends AServerReplyEvent {

    @EventBuilder
    public static ServerClearProductCacheEvent create(ProductCacheClearProto protoEvent) {
        // The proto argument is discarded, so nothing from it reaches the event.
        return new ServerClearProductCacheEvent();
    }

}
