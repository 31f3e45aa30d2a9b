/*
 * Builds the request for the list of calendar alert subscriptions. It takes no parameters, so
 * createMessage sends an empty GetCalendarAlertSubscriptionsRequestProto under
 * GET_CALENDAR_ALERT_SUBSCRIPTION_REQUEST.
 */
package com.bralatro.android.events.calendarnew;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetCalendarAlertSubscriptionsRequestProto;

public class GetCalendarAlertSubscriptionsRequestEvent extends AnEvent implements IRequestEvent {

    public GetCalendarAlertSubscriptionsRequestEvent() {
    }

    /**
     * The wrapper is discarded, so nothing passed in here can change what createMessage sends.
     */
    @Override
    public void setEventInfo(final EventInfoWrapper eventInfo) {
        //do nothing
    }

    @Override
    public ServerMessage createMessage() {
        // No builder fields are set, so every instance sends the same message content.
        GetCalendarAlertSubscriptionsRequestProto.Builder builder = new GetCalendarAlertSubscriptionsRequestProto.Builder();
        return ServerMessage.create(builder.build(), 1, MessageType.GET_CALENDAR_ALERT_SUBSCRIPTION_REQUEST);
    }
}
