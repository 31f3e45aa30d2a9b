/*
 * Server reply carrying product details. The annotation maps PRODUCT_DETAILS_RESPONSE to
 * ProductDetailsResponseV7Proto. buildFrom, marked @EventBuilder, keeps a reference to the proto's
 * productDetails list on this event and returns the event.
 */
package com.bralatro.android.events.content;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.ProductDetailsResponseV7Proto;
import com.bralatro.iphone.api.protos.attributes.ProductDetailsV7Proto;

import java.util.List;

@ServerEventMessageType(messageType = MessageType.PRODUCT_DETAILS_RESPONSE, proto = ProductDetailsResponseV7Proto.class)
public class ProductDetailsResponseEvent extends AServerReplyEvent
{
    public List<ProductDetailsV7Proto> products;

    @EventBuilder
    public ProductDetailsResponseEvent buildFrom(ProductDetailsResponseV7Proto protocolBufferObject)
    {
        this.products = protocolBufferObject.productDetails;
        return this;
    }
}
