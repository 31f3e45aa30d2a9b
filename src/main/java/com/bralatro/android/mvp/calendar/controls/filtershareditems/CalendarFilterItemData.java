/*
 * Holds the state of one calendar filter entry: its checked flag, display text, data index and
 * country code. Only setChecked calls notifyDataChanged, so a change to the checked flag is the
 * one edit announced through BaseData; the text, index and country code setters store their value
 * silently.
 */
package com.bralatro.android.mvp.calendar.controls.filtershareditems;

import com.bralatro.android.mvp.base.BaseData;

public class CalendarFilterItemData extends BaseData<CalendarFilterItemData> {

    private boolean checked;
    private String displayText;
    private Integer dataIndex;
    private String countryCode;

    public boolean isChecked() {
        return checked;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyDataChanged(this);
    }

    public void setDataIndex(Integer dataIndex) {
        this.dataIndex = dataIndex;
    }

    public Integer getDataIndex() {
        return dataIndex;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getDisplayText() {
        return displayText;
    }
}
