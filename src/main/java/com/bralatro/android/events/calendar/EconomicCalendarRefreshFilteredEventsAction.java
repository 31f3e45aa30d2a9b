/*
 * Event carrying a date for refreshing filtered calendar events.
 */
package com.bralatro.android.events.calendar;

import com.bralatro.android.base.events.AnEvent;

import java.util.Date;

public class EconomicCalendarRefreshFilteredEventsAction extends AnEvent {

    /**
     * Stays null when the no-argument constructor is used instead of create.
     */
    public Date date;

    public EconomicCalendarRefreshFilteredEventsAction() {
    }

    public static EconomicCalendarRefreshFilteredEventsAction create(Date date) {
        EconomicCalendarRefreshFilteredEventsAction event = new EconomicCalendarRefreshFilteredEventsAction();
        event.date = date;
        return event;
    }


}
