/*
 * Carries a streaming update for a customer hub session, holding the session id and the list of
 * available views that buildFrom copies from the proto. Both fields are public and can also be
 * read through getters.
 */
package com.bralatro.android.events.customerhub;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.StreamingCustomerHubSessionUpdateMessageProto;
import com.bralatro.iphone.api.protos.attributes.CustomerHubViewProto;

import java.util.List;

@ServerEventMessageType(messageType = MessageType.STREAMING_CUSTOMER_HUB_SESSION_UPDATE_PROTO, proto = StreamingCustomerHubSessionUpdateMessageProto.class)
public class StreamingCustomerHubSessionUpdateEvent extends AServerReplyEvent {

    public String getSessionId() {
        return sessionId;
    }

    public List<CustomerHubViewProto> getAvailableViews() {
        return availableViews;
    }

    public List<CustomerHubViewProto> availableViews;

    public String sessionId;

    @EventBuilder
    public StreamingCustomerHubSessionUpdateEvent buildFrom(StreamingCustomerHubSessionUpdateMessageProto data) {
        // The list is taken as it is, so it stays null when the proto has none, and no empty
        // default is put in its place.
        availableViews = data.availableViews;
        sessionId = data.customerHubSessionId;
        return this;
    }
}
