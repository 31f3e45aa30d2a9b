/*
 * Holds the state the filtered calendar list shows: the items, the selected date, the period
 * label, whether entries were added, and the data for the filter dialog. Each setter stores its
 * value and then calls notifyDataChanged, and forceDataChangedEvent sends that notification
 * without changing anything.
 */
package com.bralatro.android.mvp.calendar.fragments.filteredfragment;

import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.calendar.controls.calendaritem.CalendarItemData;
import com.bralatro.android.mvp.calendar.fragments.filterfragment.CalendarFilterFragmentData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalendarFilteredListFragmentData extends BaseData<CalendarFilteredListFragmentData> {

    private Date selectedDate;
    private String periodDescriptionString;
    /**
     * Starts as an empty list so getFilteredItems does not return null when the constructor skips
     * assignment.
     */
    private List<CalendarItemData> filteredItems = new ArrayList<CalendarItemData>();
    private CalendarFilterFragmentData calendarFilterFragmentData;
    private boolean wereEntriesAdded;

    /**
     * Fields are assigned, and the change announced, only when filteredItems is non-null; with
     * null every field keeps its default, e.g. a null date and false for wereEntriesAdded.
     */
    public CalendarFilteredListFragmentData(List<CalendarItemData> filteredItems, String periodDescriptionString, Date selectedDate, boolean wereEntriesAdded, CalendarFilterFragmentData calendarFilterFragmentData) {
        if (filteredItems != null) {
            this.filteredItems = filteredItems;
            this.periodDescriptionString = periodDescriptionString;
            this.selectedDate = selectedDate;
            this.wereEntriesAdded = wereEntriesAdded;
            this.calendarFilterFragmentData = calendarFilterFragmentData;
            notifyDataChanged(this);
        }
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(Date date) {
        selectedDate = date;
        notifyDataChanged(this);
    }

    public String getPeriodDescriptionString() {
        return periodDescriptionString;
    }

    public void setPeriodDescriptionString(String globalPeriod) {
        periodDescriptionString = globalPeriod;
        notifyDataChanged(this);
    }

    public List<CalendarItemData> getFilteredItems() {
        return filteredItems;
    }

    /**
     * Stores the given reference as-is, so later edits to that list are visible here without any
     * notification.
     */
    public void setFilteredItems(List<CalendarItemData> entries) {
        filteredItems = entries;
        notifyDataChanged(this);
    }


    public void setWereEntiresAdded(boolean wereEntriesAdded) {
        this.wereEntriesAdded = wereEntriesAdded;
        notifyDataChanged(this);
    }

    public CalendarFilterFragmentData getCalendarFilterFragmentData() {
        return calendarFilterFragmentData;
    }

    public boolean getWereEntriesAdded() {
        return wereEntriesAdded;
    }

    /**
     * Notifies without changing a field, e.g. after the list returned by getFilteredItems has been
     * edited in place.
     */
    public void forceDataChangedEvent() {
        notifyDataChanged(this);
    }

}
