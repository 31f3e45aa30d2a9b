/*
 * Event for an economic calendar notification, identified by eventId. The private constructor
 * forces use of the two factories: createReceivedNotification sets clickedEvent to false and
 * createClickedNotification sets it to true, and both fields are fixed once built.
 */
package com.bralatro.android.events.calendar;

import com.bralatro.android.base.events.AnEvent;

public class EconomicCalendarNotificationReceived extends AnEvent {

    public final String eventId;
    public final boolean clickedEvent;

    private EconomicCalendarNotificationReceived(String eventId, boolean clickedEvent) {
        this.eventId = eventId;
        this.clickedEvent = clickedEvent;
    }

    public static EconomicCalendarNotificationReceived createReceivedNotification(String eventId) {
        return new EconomicCalendarNotificationReceived(eventId, false);
    }

    public static EconomicCalendarNotificationReceived createClickedNotification(String eventId) {
        return new EconomicCalendarNotificationReceived(eventId, true);
    }
}
