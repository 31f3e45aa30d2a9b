/*
 * Receives the server's list of calendar alert subscriptions. The annotation ties
 * GET_CALENDAR_ALERT_SUBSCRIPTION_RESPONSE to the proto class, and buildFrom keeps that proto's
 * list of subscription details in the public events field.
 */
package com.bralatro.android.events.calendarnew;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetCalendarAlertSubscriptionsResponseProto;
import com.bralatro.iphone.api.protos.attributes.CalendarAlertSubscriptionDetailsProto;

import java.util.List;

@ServerEventMessageType(
    messageType = MessageType.GET_CALENDAR_ALERT_SUBSCRIPTION_RESPONSE,
    proto = GetCalendarAlertSubscriptionsResponseProto.class
)
public class GetCalendarAlertSubscriptionsResponseEvent extends AServerReplyEvent {
    public List<CalendarAlertSubscriptionDetailsProto> events;

    @EventBuilder
    public GetCalendarAlertSubscriptionsResponseEvent buildFrom(GetCalendarAlertSubscriptionsResponseProto proto) {
        // Plain assignment, so events refers to the proto's own list rather than a copy. It is
        // null whenever that proto field is null.
        events = proto.calendarAlertSubscriptionDetails;
        return this;
    }
}
