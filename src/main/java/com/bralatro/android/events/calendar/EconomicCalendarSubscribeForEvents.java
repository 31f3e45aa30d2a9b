/*
 * Event listing calendar models to subscribe to, created from a single model or from a list.
 */
package com.bralatro.android.events.calendar;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.model.EconomicCalendarModel;

import java.util.ArrayList;
import java.util.List;

public class EconomicCalendarSubscribeForEvents extends AnEvent {

    public List<EconomicCalendarModel> events;

    public EconomicCalendarSubscribeForEvents() {
    }

    /**
     * Wraps the single model in a new one-element list.
     */
    public static EconomicCalendarSubscribeForEvents create(EconomicCalendarModel event) {
        EconomicCalendarSubscribeForEvents e = new EconomicCalendarSubscribeForEvents();
        e.events = new ArrayList<EconomicCalendarModel>(1);
        e.events.add(event);
        return e;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through here.
     */
    public static EconomicCalendarSubscribeForEvents create(List<EconomicCalendarModel> events) {
        EconomicCalendarSubscribeForEvents e = new EconomicCalendarSubscribeForEvents();
        e.events = events;
        return e;
    }
}
