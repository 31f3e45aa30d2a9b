/*
 * Stop-entry distance list picker that reuses AItemListPicker, adding a title above the list after
 * the base view is built. It reports the stored stop-entry distance in points as the selected key.
 */
package com.bralatro.android.newsettings.orderticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.controls.AItemListPicker;

public class StopEntryDefaultDistanceFragment extends AItemListPicker<String> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Set after super.onCreateView, which must already have created textAboveList.
        this.textAboveList.setTitle(StringLiterals.instance.STOP_ENTRY_DISTANCE_IN_PERCENT_SUBTITLE.toString());
        return view;
    }

    @Override
    public String getSelectedItemKey() {
        return AppModel.instance.settings.order.getStopEntryDistanceInPoints();
    }

}
