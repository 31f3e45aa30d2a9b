/*
 * Builds the outgoing message that asks the server to delete one calendar alert subscription by
 * id. create stores the id, and createMessage later copies it into a
 * DeleteCalendarAlertSubscriptionRequestProto sent under
 * DELETE_CALENDAR_ALERT_SUBSCRIPTION_REQUEST. For the id to be sent, the instance has to come from
 * create.
 */
package com.bralatro.android.events.calendarnew;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.DeleteCalendarAlertSubscriptionRequestProto;

public class CalendarDeleteAlertSubscriptionRequestEvent extends AnEvent implements IRequestEvent {

    private String subcriptionId;

    /**
     * Only create assigns subcriptionId, so an instance made with this constructor alone sends a
     * null id.
     */
    public CalendarDeleteAlertSubscriptionRequestEvent() {
    }

    public static CalendarDeleteAlertSubscriptionRequestEvent create(String subscriptionId) {
        CalendarDeleteAlertSubscriptionRequestEvent event = new CalendarDeleteAlertSubscriptionRequestEvent();
        event.subcriptionId = subscriptionId;
        return event;
    }

    @Override
    public void setEventInfo(final EventInfoWrapper eventInfo) {
        //do nothing
    }

    /**
     * Reads the id at call time, so the id sent is whatever create stored.
     */
    @Override
    public ServerMessage createMessage() {
        DeleteCalendarAlertSubscriptionRequestProto.Builder builder = new DeleteCalendarAlertSubscriptionRequestProto.Builder();
        builder.subcriptionId(subcriptionId);
        return ServerMessage.create(builder.build(), 1, MessageType.DELETE_CALENDAR_ALERT_SUBSCRIPTION_REQUEST);
    }
}
