/*
 * Event sent on the calendar event bus: a CalendarEventType handed to the base event, plus an
 * optional BaseData payload returned by getData.
 */
package com.bralatro.android.mvp.calendar.eventbus;

import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.utils.EventBus.AbstractEventBusEvent;

public class CalendarEvent extends AbstractEventBusEvent<CalendarEventType> {

    BaseData data;

    public CalendarEvent(CalendarEventType type, BaseData data) {
        super(type);
        this.data = data;
    }

    public BaseData getData() {
        return data;
    }

}
