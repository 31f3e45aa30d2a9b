/*
 * Operations the filtered calendar list presenter asks of its view: dialogs for period, date and
 * filters, header texts, list contents and scroll position, and events that ask the rest of the
 * calendar to refresh or change period.
 */
package com.bralatro.android.mvp.calendar.fragments.filteredfragment;

import com.bralatro.android.mvp.base.IViewModel;
import com.bralatro.android.mvp.calendar.controls.calendaritem.CalendarItemData;
import com.bralatro.android.mvp.calendar.fragments.filterfragment.CalendarFilterFragmentData;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public interface ICalendarFilteredListViewModel extends IViewModel {
    void showDatePickerDialog(Calendar calendar);

    void showSelectPeriodDialog(List<String> selectedCalendarRangeValues, String currentPeriod);

    void setCurrentPeriodText(String text);

    void setCurrentDateText(String text);

    /**
     * Receives the presenter's selected date, either the first one it saw or a new date outside
     * the previous range.
     */
    void sendCalendarRefreshFilterEvent(Date date);

    void sendPeriodChangedEvent(String periodString);

    void showCalendarFilter(CalendarFilterFragmentData filterFragmentData);

    int getCalendarCountriesListItemId();

    int getCalendarPriorityListItemId();

    void setListData(List<CalendarItemData> data);

    void scrollToItem(int position);

    void showPriorityFilter(CalendarFilterFragmentData calendarFilterFragmentData);
}
