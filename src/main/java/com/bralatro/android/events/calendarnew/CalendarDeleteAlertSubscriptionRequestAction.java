/*
 * Carries one economic calendar model, set at construction and returned unchanged by
 * getCalendarModel. Unlike the request events beside it, it does not implement createMessage, so
 * it builds nothing to send.
 */
package com.bralatro.android.events.calendarnew;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.model.EconomicCalendarModel;

public class CalendarDeleteAlertSubscriptionRequestAction extends AnEvent {
    private EconomicCalendarModel calendarModel;

    public CalendarDeleteAlertSubscriptionRequestAction(EconomicCalendarModel calendarModel) {
        this.calendarModel = calendarModel;
    }

    public static CalendarDeleteAlertSubscriptionRequestAction create(EconomicCalendarModel calendarModel) {
        return new CalendarDeleteAlertSubscriptionRequestAction(calendarModel);
    }

    public EconomicCalendarModel getCalendarModel() {
        return calendarModel;
    }
}
