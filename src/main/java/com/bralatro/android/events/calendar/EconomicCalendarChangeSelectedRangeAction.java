/*
 * Event carrying a selected range string. The private constructor makes create the only way to
 * build one.
 */
package com.bralatro.android.events.calendar;

import com.bralatro.android.base.events.AnEvent;

public class EconomicCalendarChangeSelectedRangeAction extends AnEvent {

    public final String range;

    private EconomicCalendarChangeSelectedRangeAction(String range) {
        this.range = range;
    }

    public static EconomicCalendarChangeSelectedRangeAction create(String id) {
        return new EconomicCalendarChangeSelectedRangeAction(id);
    }
}
