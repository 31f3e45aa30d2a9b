/*
 * Event listing calendar models to unsubscribe from, created from a single model or from a list.
 */
package com.bralatro.android.events.calendar;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.model.EconomicCalendarModel;

import java.util.ArrayList;
import java.util.List;

public class EconomicCalendarUnsubscribeForEvents extends AnEvent {

    public List<EconomicCalendarModel> events;

    public EconomicCalendarUnsubscribeForEvents() {
    }

    /**
     * Wraps the single model in a new one-element list.
     */
    public static EconomicCalendarUnsubscribeForEvents create(EconomicCalendarModel event) {
        EconomicCalendarUnsubscribeForEvents e = new EconomicCalendarUnsubscribeForEvents();
        e.events = new ArrayList<EconomicCalendarModel>(1);
        e.events.add(event);
        return e;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through here.
     */
    public static EconomicCalendarUnsubscribeForEvents create(List<EconomicCalendarModel> events) {
        EconomicCalendarUnsubscribeForEvents e = new EconomicCalendarUnsubscribeForEvents();
        e.events = events;
        return e;
    }
}
