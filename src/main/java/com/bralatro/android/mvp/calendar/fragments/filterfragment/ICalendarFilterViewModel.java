/*
 * View operations the calendar filter presenter drives: the row list with its row layout, the
 * dialog title, and the select-all box's visibility and checked state.
 */
package com.bralatro.android.mvp.calendar.fragments.filterfragment;

import com.bralatro.android.mvp.base.IViewModel;
import com.bralatro.android.mvp.calendar.controls.filtershareditems.CalendarFilterItemData;

import java.util.List;

public interface ICalendarFilterViewModel extends IViewModel {
    void setListData(List<CalendarFilterItemData> listData, int listItemResourceFile);

    void initTitle(String title);

    void setCheckAllVisible(boolean isVisible);

    void setSelectAllChecked(boolean isSelectAllChecked);
}
