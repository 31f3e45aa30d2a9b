/*
 * Kinds of calendar bus events, used to choose which events a subscriber receives.
 */
package com.bralatro.android.mvp.calendar.eventbus;

public enum CalendarEventType {
    singleAlert,
    noAlert,
    recurring,
    countryToggleChanged,
    marketImpactToggleChanged
}
