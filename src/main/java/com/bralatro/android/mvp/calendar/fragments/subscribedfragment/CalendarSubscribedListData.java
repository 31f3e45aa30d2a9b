/*
 * Holds the list of calendar items shown by the subscribed list and notifies subscribers whenever
 * the list is replaced. The list is stored by reference, so changes the caller makes to it later
 * show through getSubscribedList. The getter never returns null, because a null argument leaves or
 * resets the list to an empty one.
 */
package com.bralatro.android.mvp.calendar.fragments.subscribedfragment;

import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.calendar.controls.calendaritem.CalendarItemData;

import java.util.ArrayList;
import java.util.List;

public class CalendarSubscribedListData extends BaseData<CalendarSubscribedListData> {
    private List<CalendarItemData> subscribedList = new ArrayList<>();

    /**
     * A null argument keeps the empty default list and sends no notification; any other list is
     * stored as given and announced.
     */
    public CalendarSubscribedListData(List<CalendarItemData> newSubscribedList) {
        if (newSubscribedList != null) {
            subscribedList = newSubscribedList;
            notifyDataChanged(this);
        }
    }

    public void setSubscribedListData(List<CalendarItemData> newSubscribedList) {
        if (newSubscribedList == null) {
            // Null is replaced by a fresh empty list, so the presenter's loop over
            // getSubscribedList needs no null check.
            subscribedList = new ArrayList<>();
        } else {
            subscribedList = newSubscribedList;
        }
        notifyDataChanged(this);
    }

    public List<CalendarItemData> getSubscribedList() {
        return subscribedList;
    }

}
