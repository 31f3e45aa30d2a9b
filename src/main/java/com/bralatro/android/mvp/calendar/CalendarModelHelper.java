/*
 * Static helpers that work out an entry's alert state from the calendar view model. An entry is
 * recurring when its record in the subscription map says so, and scheduled when it is in the
 * subscribed list.
 */
package com.bralatro.android.mvp.calendar;

import com.bralatro.android.model.CalendarAlertSubscriptionModel;
import com.bralatro.android.model.EconomicCalendarModel;
import com.bralatro.android.mvp.calendar.controls.calendaritem.CalendarAlertType;
import com.bralatro.android.view.model.IEconomicCalendarViewModel;

public class CalendarModelHelper {
    public static CalendarAlertType getCalendarAlertType(IEconomicCalendarViewModel calendarModel, EconomicCalendarModel calEntry) {
        boolean isScheduled = isEntryScheduled(calendarModel, calEntry);
        boolean isRecurring = isRecurring(calendarModel, calEntry);

        // Order matters: an entry that is both subscribed and recurring yields RECURRING, not
        // SINGLE_ALERT.
        if (isRecurring)
            return CalendarAlertType.RECURRING;
        else if (isScheduled)
            return CalendarAlertType.SINGLE_ALERT;
        else
            return CalendarAlertType.NO_ALERT;
    }

    public static boolean isEntryScheduled(IEconomicCalendarViewModel calendarModel, EconomicCalendarModel calEntry) {
        // A null subscribed list counts as not scheduled.
        return calendarModel.getSubscribedEntries()!=null&&calendarModel.getSubscribedEntries().contains(calEntry);
    }
    public static boolean isRecurring(IEconomicCalendarViewModel calendarModel, EconomicCalendarModel calEntry) {
        // A key with no record in the map yields false, but the map itself is used without a null
        // check.
        CalendarAlertSubscriptionModel model = calendarModel.getSubscriptionMap().get(calEntry.getSubscriptionMapKey());
        if (model!=null) {
            return model.isRecurring();
        } else {
            return false;
        }
    }
}
