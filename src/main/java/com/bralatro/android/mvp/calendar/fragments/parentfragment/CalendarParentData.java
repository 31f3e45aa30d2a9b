/*
 * Holds the filtered-list and subscribed-list data objects for the calendar parent screen and
 * reports changes through the BaseData notification. Each setter compares by reference, so only a
 * different instance triggers a notification; passing the same object again does nothing, even if
 * its contents were changed.
 */
package com.bralatro.android.mvp.calendar.fragments.parentfragment;

import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.calendar.fragments.filteredfragment.CalendarFilteredListFragmentData;
import com.bralatro.android.mvp.calendar.fragments.subscribedfragment.CalendarSubscribedListData;

public class CalendarParentData extends BaseData<CalendarParentData> {

    private CalendarFilteredListFragmentData filteredData;
    private CalendarSubscribedListData subscribedData;


    public CalendarParentData(CalendarFilteredListFragmentData filteredData, CalendarSubscribedListData subscribedData) {
        this.filteredData = filteredData;
        this.subscribedData  = subscribedData;

        // Notifies once on construction so listeners see the initial pair.
        notifyDataChanged(this);
    }

    public void setFilteredData(CalendarFilteredListFragmentData item) {
        if (filteredData != item) {
            filteredData = item;
            notifyDataChanged(this);
        }
    }

    public void setSubscribedData(CalendarSubscribedListData item) {
        if (subscribedData != item) {
            subscribedData = item;
            notifyDataChanged(this);
        }
    }

    public CalendarFilteredListFragmentData getFilteredData() {
        return filteredData;
    }

    public CalendarSubscribedListData getSubscribedData() {
        return subscribedData;
    }
}
