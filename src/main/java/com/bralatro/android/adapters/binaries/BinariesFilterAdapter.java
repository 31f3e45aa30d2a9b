package com.bralatro.android.adapters.binaries;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bralatro.android.controls.ListViewCellDetailed;
import com.bralatro.android.enums.BinariesProductsFilter;

/**
 * Filter categories (type, expiry, asset class): each row shows the category and the value chosen
 * for it now. Rows are in ordinal order, so a position goes back through BinariesProductsFilter.fromInt.
 */
public class BinariesFilterAdapter extends ArrayAdapter<BinariesProductsFilter> {

    public BinariesFilterAdapter(Context context, int resource) {
        super(context, resource, BinariesProductsFilter.getFilterValues());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new ListViewCellDetailed(getContext());
        }
        ((ListViewCellDetailed) convertView).setText(BinariesProductsFilter.getDescriptionForFilter(getItem(position)));
        ((ListViewCellDetailed) convertView).setSubLabel(BinariesProductsFilter.getSubTitleForFilter(position));
        return convertView;
    }
}
