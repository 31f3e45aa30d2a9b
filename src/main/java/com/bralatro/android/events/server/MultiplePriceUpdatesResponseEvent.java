/*
 * Carries the result of subscribing to several streaming prices at once: an overall success flag
 * and the per-subscription entries from the response.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.StreamingPriceMultipleSubscriptionResponseProto;
import com.bralatro.iphone.api.protos.attributes.StreamingPriceSubscriptionProto;

import java.util.List;

@ServerEventMessageType(messageType = MessageType.STREAMING_PRICE_MULTIPLE_SUBSCRIPTION_RESPONSE, proto = StreamingPriceMultipleSubscriptionResponseProto.class)
public class MultiplePriceUpdatesResponseEvent extends AServerReplyEvent {

    public boolean success;

    public List<StreamingPriceSubscriptionProto> subscriptions;

    /**
     * An instance builder: it fills and returns this object instead of a new one. Calling it twice
     * on the same event replaces both fields with the second response's values.
     */
    @EventBuilder
    public MultiplePriceUpdatesResponseEvent buildFrom(StreamingPriceMultipleSubscriptionResponseProto result) {
        this.success = result.overallSuccess;
        this.subscriptions = result.streamingPriceSubscriptions;
        return this;
    }
}
