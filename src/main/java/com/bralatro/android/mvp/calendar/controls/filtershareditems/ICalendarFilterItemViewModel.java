/*
 * View operations for one filter item: its checked state, its description text, and an icon set
 * from either an int or a string resource id.
 */
package com.bralatro.android.mvp.calendar.controls.filtershareditems;

import com.bralatro.android.mvp.base.IViewModel;

public interface ICalendarFilterItemViewModel extends IViewModel {
    boolean isChecked();

    void setChecked(boolean checked);

    void setDescription(String description);

    void setIconFromIntId(int resId);

    void setIconFromStringId(String resId);
}
