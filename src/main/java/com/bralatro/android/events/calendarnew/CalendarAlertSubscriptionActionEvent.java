/*
 * Holds one economic calendar model together with a CalendarEventType. Both are set once, through
 * the constructor or create, and are then only read back through the two getters; this event
 * builds no server message of its own.
 */
package com.bralatro.android.events.calendarnew;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.model.EconomicCalendarModel;
import com.bralatro.android.mvp.calendar.eventbus.CalendarEventType;

public class CalendarAlertSubscriptionActionEvent extends AnEvent {
    private EconomicCalendarModel economicModel;
    private CalendarEventType type;

    public CalendarAlertSubscriptionActionEvent(EconomicCalendarModel economicModel, CalendarEventType type) {
        this.economicModel = economicModel;
        this.type = type;
    }

    /**
     * Same as calling the constructor. Neither argument is checked, so null values pass straight
     * through to the getters.
     */
    public static CalendarAlertSubscriptionActionEvent create(EconomicCalendarModel economicModel, CalendarEventType type) {
        return new CalendarAlertSubscriptionActionEvent(economicModel, type);
    }

    public EconomicCalendarModel getEconomicModel() {
        return economicModel;
    }

    public CalendarEventType getType() {
        return type;
    }
}
