/*
 * Holds the server's reply to an insert request. buildFrom is matched to
 * INSERT_CALENDAR_ALERT_SUBSCRIPTION_RESPONSE and its proto through the annotation. It copies the
 * success flag and the returned subscription details into public fields.
 */
package com.bralatro.android.events.calendarnew;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.InsertCalendarAlertSubscriptionResponseProto;
import com.bralatro.iphone.api.protos.attributes.CalendarAlertSubscriptionDetailsProto;

@ServerEventMessageType(
        messageType = MessageType.INSERT_CALENDAR_ALERT_SUBSCRIPTION_RESPONSE,
        proto = InsertCalendarAlertSubscriptionResponseProto.class
)
public class InsertCalendarAlertSubscriptionResponseEvent extends AServerReplyEvent {
    public boolean success;
    public CalendarAlertSubscriptionDetailsProto calendarDetails;

    /**
     * Overwrites both fields on this instance and returns it. calendarDetails refers to the
     * proto's own details object, not a copy.
     */
    @EventBuilder
    public InsertCalendarAlertSubscriptionResponseEvent buildFrom(InsertCalendarAlertSubscriptionResponseProto proto) {
        success = proto.success;
        calendarDetails = proto.calendarAlertSubscriptionDetails;
        return this;
    }
}
