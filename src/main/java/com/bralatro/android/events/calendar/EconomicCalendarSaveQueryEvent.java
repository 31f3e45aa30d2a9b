/*
 * Event asking for the calendar query to be saved. forDelog is set only by the factories: true
 * from createForDelog and false from create.
 */
package com.bralatro.android.events.calendar;

import com.bralatro.android.base.events.AnEvent;

public class EconomicCalendarSaveQueryEvent extends AnEvent {

    public final boolean forDelog;

    private EconomicCalendarSaveQueryEvent(boolean forDelog) {
        this.forDelog = forDelog;
    }

    public static EconomicCalendarSaveQueryEvent createForDelog() {
        return new EconomicCalendarSaveQueryEvent(true);
    }

    public static EconomicCalendarSaveQueryEvent create() {
        return new EconomicCalendarSaveQueryEvent(false);
    }
}
