/*
 * Event without data; create returns a new instance on each call.
 */
package com.bralatro.android.events.calendar;

import com.bralatro.android.base.events.AnEvent;

public class EconomicCalendarClearUnseenEventsEvent extends AnEvent {

    public static EconomicCalendarClearUnseenEventsEvent create() {
        return new EconomicCalendarClearUnseenEventsEvent();
    }

}
