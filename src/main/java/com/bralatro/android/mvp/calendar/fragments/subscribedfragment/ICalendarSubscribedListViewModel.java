/*
 * Calls the presenter makes on the subscribed calendar list view: replace the list contents and
 * move the selection to an index.
 */
package com.bralatro.android.mvp.calendar.fragments.subscribedfragment;

import com.bralatro.android.mvp.base.IViewModel;
import com.bralatro.android.mvp.calendar.controls.calendaritem.CalendarItemData;

import java.util.List;

public interface ICalendarSubscribedListViewModel extends IViewModel {
    void setListData(List<CalendarItemData> data);
    /**
     * The index is a position in the list last passed to setListData.
     */
    void setSelectedListItem(int index);
}
