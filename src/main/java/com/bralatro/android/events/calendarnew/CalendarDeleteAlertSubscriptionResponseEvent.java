/*
 * Holds the server's reply to a delete request. The annotation pairs
 * DELETE_CALENDAR_ALERT_SUBSCRIPTION_RESPONSE with the proto class that buildFrom takes. buildFrom
 * copies the success flag and the subscription id from that proto into public fields.
 */
package com.bralatro.android.events.calendarnew;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.DeleteCalendarAlertSubscriptionResponseProto;

@ServerEventMessageType(
        messageType = MessageType.DELETE_CALENDAR_ALERT_SUBSCRIPTION_RESPONSE,
        proto = DeleteCalendarAlertSubscriptionResponseProto.class
)
public class CalendarDeleteAlertSubscriptionResponseEvent extends AServerReplyEvent {
    public boolean success;
    public String subscriptionId;

    /**
     * Fills this instance in place and returns it. Each call overwrites both fields with the last
     * proto's values.
     */
    @EventBuilder
    public CalendarDeleteAlertSubscriptionResponseEvent buildFrom(DeleteCalendarAlertSubscriptionResponseProto proto) {
        success = proto.success;
        subscriptionId = proto.subcriptionId;
        return this;
    }
}
