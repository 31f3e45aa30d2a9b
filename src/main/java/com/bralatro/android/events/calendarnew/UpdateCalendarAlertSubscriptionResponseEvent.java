/*
 * Holds the server's reply to an update request. buildFrom is matched to
 * UPDATE_CALENDAR_ALERT_SUBSCRIPTION_RESPONSE and its proto through the annotation. It copies the
 * success flag and the returned subscription details into public fields.
 */
package com.bralatro.android.events.calendarnew;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.UpdateCalendarAlertSubscriptionResponseProto;
import com.bralatro.iphone.api.protos.attributes.CalendarAlertSubscriptionDetailsProto;

@ServerEventMessageType(
        messageType = MessageType.UPDATE_CALENDAR_ALERT_SUBSCRIPTION_RESPONSE,
        proto = UpdateCalendarAlertSubscriptionResponseProto.class
)
public class UpdateCalendarAlertSubscriptionResponseEvent extends AServerReplyEvent {
    public boolean success;
    public CalendarAlertSubscriptionDetailsProto subscriptionDetails;

    /**
     * Overwrites both fields on this instance and returns it. subscriptionDetails refers to the
     * proto's own details object, not a copy.
     */
    @EventBuilder
    public UpdateCalendarAlertSubscriptionResponseEvent buildFrom(UpdateCalendarAlertSubscriptionResponseProto proto) {
        success = proto.success;
        subscriptionDetails = proto.calendarAlertSubscriptionDetails;
        return this;
    }
}
