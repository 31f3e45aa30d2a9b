/*
 * Request event for the server's full alert list. createMessage sends an empty
 * GetAllAlertsRequestProto as a non-blocking GET_ALL_ALERTS_REQUEST message, and the
 * GET_ALL_ALERTS_RESPONSE reply is decoded by GetPriceAlertsListResponseEvent.
 */
package com.bralatro.android.events.pricealerts;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetAllAlertsRequestProto;

public class GetPriceAlertsListRequestEvent extends AnEvent implements IRequestEvent
{

    @Override
    public ServerMessage createMessage() {
        GetAllAlertsRequestProto.Builder builder = new GetAllAlertsRequestProto.Builder();
        return ServerMessage.create(builder.build(), 1, MessageType.GET_ALL_ALERTS_REQUEST).setNonBlocking();
    }

    public static GetPriceAlertsListRequestEvent create() {
        return new GetPriceAlertsListRequestEvent();
    }

    /**
     * No per-request data is needed, so event info is ignored.
     */
    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {
        // ignore
    }

}
