/*
 * Wraps a product search response from the server in an event. The annotation ties the message
 * type to its proto class, and the static builder puts the given proto into a public field without
 * changing it.
 */
package com.bralatro.android.events.content;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.ProductSearchResponseV3Proto;

@ServerEventMessageType(messageType = MessageType.PRODUCT_SEARCH_RESPONSE, proto = ProductSearchResponseV3Proto.class)
public class ProductSearchResponseEvent extends AServerReplyEvent {

    public ProductSearchResponseV3Proto data;

    @EventBuilder
    public static ProductSearchResponseEvent create(ProductSearchResponseV3Proto data) {
        ProductSearchResponseEvent event = new ProductSearchResponseEvent();
        event.data = data;
        return event;
    }

}
