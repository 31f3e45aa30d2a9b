/*
 * Event without data; create returns a new instance on each call.
 */
package com.bralatro.android.events.calendar;

import com.bralatro.android.base.events.AnEvent;

public class EconomicCalendaSettingsChanged extends AnEvent {


    public static EconomicCalendaSettingsChanged create() {
        return new EconomicCalendaSettingsChanged();
    }

}
