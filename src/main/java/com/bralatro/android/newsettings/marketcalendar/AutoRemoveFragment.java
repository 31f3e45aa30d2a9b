/*
 * List picker with String keys for the calendar auto-remove delay. It adds localized text above
 * and below the list and marks the row whose key equals the delay now stored in the calendar
 * settings.
 */
package com.bralatro.android.newsettings.marketcalendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.controls.AItemListPicker;

public class AutoRemoveFragment extends AItemListPicker<String> {
    @Override
    public View onCreateView(LayoutInflater aInflater, ViewGroup aParent, Bundle aSavedInstanceState) {
        final View view = super.onCreateView(aInflater, aParent, aSavedInstanceState);

        // The titles are set only after super.onCreateView has built the view.
        textAboveList.setTitle(StringLiterals.instance.ECONOMIC_CALENDAR_SETTINGS_AUTO_REMOVE_TITLE.toString());
        textBelowList.setTitle(StringLiterals.instance.ECONOMIC_CALENDAR_SETTINGS_AUTO_REMOVE_DESCRIPTION.toString());

        return view;
    }

    @Override
    public String getSelectedItemKey() {
        return appModel.settings.calendar.getScheduledEventsAutoRemoveDelay();
    }
}
