/*
 * Feeds the speed bet filter list with the names from SpeedBetProductFilter.getFilterValues. The
 * sub-label is looked up by row position alone, so the order of that list must match the index
 * getSubTitleForFilter expects.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bralatro.android.controls.ListViewCellDetailed;
import com.bralatro.android.enums.SpeedBetProductFilter;

/**
 * Speed bet filter options (expiry, asset class), each with the value chosen for it now. Row i is
 * SpeedBetProductFilter.fromInt(i).
 */
public class SpeedBetFilterSelectAdapter extends ArrayAdapter<String> {

    public SpeedBetFilterSelectAdapter(Context context, int resource) {
        super(context, resource, SpeedBetProductFilter.getFilterValues());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are built in code rather than from the resource id, and reused once they exist.
        if (convertView == null) {
            convertView = new ListViewCellDetailed(getContext());
        }
        ((ListViewCellDetailed) convertView).setText(getItem(position));
        ((ListViewCellDetailed) convertView).setSubLabel(SpeedBetProductFilter.getSubTitleForFilter(position));
        return convertView;
    }
}
