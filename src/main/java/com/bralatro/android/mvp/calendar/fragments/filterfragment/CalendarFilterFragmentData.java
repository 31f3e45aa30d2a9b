/*
 * Settings passed from the filtered list to the filter dialog: which list to build, the row layout
 * resource and the dialog title. Through BaseData it offers subscribeToData, which the filter
 * presenter uses to rebuild its rows when the data reports a change.
 */
package com.bralatro.android.mvp.calendar.fragments.filterfragment;

import com.bralatro.android.mvp.base.BaseData;

public class CalendarFilterFragmentData extends BaseData<CalendarFilterFragmentData> {
    private int listItemResourceFile;
    private ListType display;
    private String title;

    public enum ListType {
        COUNTRIES,
        PRIORITIES
    }

    public void setDisplay(ListType display) {
        this.display = display;
    }

    public ListType getDisplay() {
        return this.display;
    }

    public int getListItemResourceFile() {
        return listItemResourceFile;
    }

    public void setListItemResourceFile(int listItemResourceFile) {
        this.listItemResourceFile = listItemResourceFile;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }
}
