/*
 * Turns the server's reply to a customer hub session request into an event that exposes the
 * session id, hub URL, success flag and available views through getters. All four fields stay
 * unset until buildFrom copies them from the proto.
 */
package com.bralatro.android.events.customerhub;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetCustomerHubSessionResponseProto;
import com.bralatro.iphone.api.protos.attributes.CustomerHubViewProto;

import java.util.ArrayList;
import java.util.List;

@ServerEventMessageType(messageType = MessageType.GET_CUSTOMER_HUB_SESSION_RESPONSE, proto = GetCustomerHubSessionResponseProto.class)
public class GetCustomerHubSessionResponseEvent extends AServerReplyEvent {

    public String getCustomerHubSessionId() {
        return customerHubSessionId;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getCustomerHubUrl() {
        return customerHubUrl;
    }

    public List<CustomerHubViewProto> getAvailableViews() {
        return availableViews;
    }

    private String customerHubSessionId;
    private boolean success;
    private String customerHubUrl;
    private List<CustomerHubViewProto> availableViews;

    @EventBuilder
    public GetCustomerHubSessionResponseEvent buildFrom(GetCustomerHubSessionResponseProto data) {
        // The proto's success value is a nullable Boolean. A missing value counts as failure, and
        // the null check avoids unboxing a null.
        success = data.success != null && data.success;
        customerHubUrl = data.customerHubURL;
        customerHubSessionId = data.customerHubSessionId;
        // A missing list becomes an empty one, so getAvailableViews returns a non-null list once
        // buildFrom has run.
        availableViews = data.availableViews != null ? data.availableViews : new ArrayList<>();
        return this;
    }
}
