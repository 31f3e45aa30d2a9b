/*
 * View contract that the presenter drives: the text setters take display-ready strings, and
 * showPopupMenu opens the alert menu for the given state.
 */
package com.bralatro.android.mvp.calendar.controls.calendaritem;

import com.bralatro.android.mvp.base.IViewModel;

public interface ICalendarItemViewModel extends IViewModel {

    void setTitle(String title);
    void setSubTitle(String subTitle);
    void setFlagFromStringId(String flagStringId);
    void setImpactIcon(int impactIcon);
    void setActualText(String text);
    void setForecastText(String text);
    void setPreviousText(String text);
    void setDateTimeText(String data);
    void setItemHasPassed(boolean hasItemPassed);
    /**
     * The colour arguments are colour resource ids from CalendarItemUtils.
     */
    void setActualTextColor(int textColor);
    void setPreviousTextColor(int textColor);
    void setForecastTextColor(int textColor);
    void showPopupMenu(CalendarAlertType calendarAlertType);
    void setCalendarAlertType(CalendarAlertType calendarAlertType);
}
