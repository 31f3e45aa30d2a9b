/*
 * Request event for customer hub sessions that takes no parameters. createMessage sends an empty
 * GetCustomerHubSessionRequestProto as a GET_CUSTOMER_HUB_SESSION_REQUEST.
 */
package com.bralatro.android.events.request;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetCustomerHubSessionRequestProto;

public class GetCustomerHubSessionsRequestEvent extends AnEvent implements IRequestEvent {

    public static GetCustomerHubSessionsRequestEvent create() {
        return new GetCustomerHubSessionsRequestEvent();
    }

    /**
     * A new empty builder is made on each call, so one event can be turned into a message more
     * than once.
     */
    @Override
    public ServerMessage createMessage() {
        GetCustomerHubSessionRequestProto.Builder builder = new GetCustomerHubSessionRequestProto.Builder();
        return ServerMessage.create(builder.build(), 1, MessageType.GET_CUSTOMER_HUB_SESSION_REQUEST);
    }

    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {

    }
}
