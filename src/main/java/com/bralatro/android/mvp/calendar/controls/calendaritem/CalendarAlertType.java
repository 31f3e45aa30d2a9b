/*
 * Alert setting of one calendar item, shown as icon and menu.
 */
package com.bralatro.android.mvp.calendar.controls.calendaritem;

public enum CalendarAlertType {
    NO_ALERT, SINGLE_ALERT, RECURRING;
}
