/*
 * Shows a list picker for the take-profit distance style. It adds a description title above the
 * list once the superclass has built the view. It reports the saved take-profit distance type
 * string as the selected item.
 */
package com.bralatro.android.newsettings.orderticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.controls.AItemListPicker;

public class TakeProfitDistanceStyleFragment extends AItemListPicker<String> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        textAboveList.setTitle(StringLiterals.instance.TAKE_PROFIT_DISTANCE_STYLE_DESCRIPTION.toString());
        return rootView;
    }

    @Override
    public String getSelectedItemKey() {
        // The selection key is the stored display string itself, not an index into the list.
        return AppModel.instance.settings.order.getTakeProfitDistanceTypeString();
    }
}
