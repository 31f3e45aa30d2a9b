/*
 * Builds the outgoing request that updates a calendar alert subscription. create stores the
 * caller's CalendarAlertSubscriptionDetailsProto. createMessage then sets that same object as the
 * updated details of an UpdateCalendarAlertSubscriptionRequestProto sent under
 * UPDATE_CALENDAR_ALERT_SUBSCRIPTION_REQUEST. The details are sent as given, with no checks in
 * this class.
 */
package com.bralatro.android.events.calendarnew;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.UpdateCalendarAlertSubscriptionRequestProto;
import com.bralatro.iphone.api.protos.attributes.CalendarAlertSubscriptionDetailsProto;

public class UpdateCalendarAlertSubscriptionRequestEvent extends AnEvent implements IRequestEvent {

    private CalendarAlertSubscriptionDetailsProto subscriptionDetails;

    /**
     * Only create assigns subscriptionDetails, so an instance made with this constructor alone
     * sends null details.
     */
    public UpdateCalendarAlertSubscriptionRequestEvent() {
    }

    public static UpdateCalendarAlertSubscriptionRequestEvent create(CalendarAlertSubscriptionDetailsProto subscriptionDetails) {
        UpdateCalendarAlertSubscriptionRequestEvent event = new UpdateCalendarAlertSubscriptionRequestEvent();
        event.subscriptionDetails = subscriptionDetails;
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
        UpdateCalendarAlertSubscriptionRequestProto.Builder builder = new UpdateCalendarAlertSubscriptionRequestProto.Builder();
        builder.updatedCalendarAlertSubscriptionDetails(subscriptionDetails);
        return ServerMessage.create(builder.build(), 1, MessageType.UPDATE_CALENDAR_ALERT_SUBSCRIPTION_REQUEST);
    }
}
