/*
 * Builds the outgoing request that inserts a calendar alert subscription. create stores the
 * caller's InsertCalendarAlertSubscriptionDetailsProto. createMessage then places that same object
 * into an InsertCalendarAlertSubscriptionRequestProto sent under
 * INSERT_CALENDAR_ALERT_SUBSCRIPTION_REQUEST. The details are sent exactly as given, with no
 * checks in this class.
 */
package com.bralatro.android.events.calendarnew;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.InsertCalendarAlertSubscriptionRequestProto;
import com.bralatro.iphone.api.protos.attributes.InsertCalendarAlertSubscriptionDetailsProto;

public class InsertCalendarAlertSubscriptionRequestEvent extends AnEvent implements IRequestEvent {

    private InsertCalendarAlertSubscriptionDetailsProto calendarDetails;

    /**
     * Only create assigns calendarDetails, so an instance made with this constructor alone sends a
     * request whose details are null.
     */
    public InsertCalendarAlertSubscriptionRequestEvent() {
    }

    public static InsertCalendarAlertSubscriptionRequestEvent create(InsertCalendarAlertSubscriptionDetailsProto calendarDetails) {
        InsertCalendarAlertSubscriptionRequestEvent event = new InsertCalendarAlertSubscriptionRequestEvent();
        event.calendarDetails = calendarDetails;
        return event;
    }

    /**
     * Event info is discarded; the message depends only on the details passed to create.
     */
    @Override
    public void setEventInfo(final EventInfoWrapper eventInfo) {
        //do nothing
    }

    @Override
    public ServerMessage createMessage() {
        InsertCalendarAlertSubscriptionRequestProto.Builder builder = new InsertCalendarAlertSubscriptionRequestProto.Builder();
        builder.insertCalendarAlertSubscriptionDetails(calendarDetails);
        return ServerMessage.create(builder.build(), 1, MessageType.INSERT_CALENDAR_ALERT_SUBSCRIPTION_REQUEST);
    }
}
