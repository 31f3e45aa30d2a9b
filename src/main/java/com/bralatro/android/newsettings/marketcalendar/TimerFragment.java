/*
 * List picker with Integer keys for the calendar alert timer. It labels the list with a localized
 * title and description and preselects the row whose key equals the alert time index from the
 * calendar settings.
 */
package com.bralatro.android.newsettings.marketcalendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.model.EconomicCalendarSettingModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.controls.AItemListPicker;

public class TimerFragment extends AItemListPicker<Integer> {

    @Override
    public View onCreateView(LayoutInflater aInflater, ViewGroup aParent, Bundle aSavedInstanceState) {
        final View view = super.onCreateView(aInflater, aParent, aSavedInstanceState);

        textAboveList.setTitle(StringLiterals.instance.ECONOMIC_CALENDAR_SETTINGS_TIMER_TITLE.toString());
        textBelowList.setTitle(StringLiterals.instance.ECONOMIC_CALENDAR_SETTINGS_TIMER_DESCRIPTION.toString());

        return view;
    }

    @Override
    public Integer getSelectedItemKey() {
        // Read through a static accessor, unlike the auto-remove picker, which goes through the
        // app model instance.
        return EconomicCalendarSettingModel.getAlertTimeIndex();
    }
}
