/*
 * Calendar event bus kept as one shared instance, built eagerly when the class loads, using the
 * SchedulerHelper singleton; the constructor is private, so getInstance is the only way to obtain
 * it.
 */
package com.bralatro.android.mvp.calendar.eventbus;

import com.bralatro.android.mvp.utils.EventBus.AbstractEventBus;
import com.bralatro.android.mvp.utils.schedulers.ISchedulerHelper;
import com.bralatro.android.mvp.utils.schedulers.SchedulerHelper;

public class CalendarEventBus extends AbstractEventBus<CalendarEvent, CalendarEventType> implements ICalendarEventBus {

    private static CalendarEventBus instance = new CalendarEventBus(SchedulerHelper.getInstance());

    public static CalendarEventBus getInstance() {
        return instance;
    }

    private CalendarEventBus(ISchedulerHelper schedulerHelper) {
        super(schedulerHelper);
    }

}
