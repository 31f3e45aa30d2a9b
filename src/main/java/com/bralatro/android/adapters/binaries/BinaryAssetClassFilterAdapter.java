/*
 * Lists asset-class filter entries as CheckableStringCell rows, each showing the asset class name
 * looked up from the entry's id. The entries are sorted once, in the constructor, by their
 * criteria field. Rows are served from that list rather than from ArrayAdapter's own items.
 */
package com.bralatro.android.adapters.binaries;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bralatro.android.controls.CheckableStringCell;
import com.bralatro.android.model.BinaryTenorDetails;
import com.bralatro.android.model.FilterHitCountDataModel;
import com.bralatro.android.model.binaries.BinariesProductsModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BinaryAssetClassFilterAdapter extends ArrayAdapter<BinaryTenorDetails> {

    private List<FilterHitCountDataModel> data = null;
    private Context context;

    public BinaryAssetClassFilterAdapter(Context context, int textViewResourceId, List<FilterHitCountDataModel> data) {
        super(context, textViewResourceId);
        this.context = context;
        this.data = data;

        // Sorts the caller's list in place, so the caller sees the new order too; later changes to
        // the list are not re-sorted.
        Collections.sort(this.data, new sortData());
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = new CheckableStringCell(getContext(), null);
        }
        ((CheckableStringCell) convertView).setText(BinariesProductsModel.getAssetClassNameFromId(data.get(position).id));
        return convertView;
    }

    private class sortData implements Comparator<FilterHitCountDataModel> {
        @Override
        public int compare(FilterHitCountDataModel lhs, FilterHitCountDataModel rhs) {
            // Ascending natural ordering of criteria.
            return lhs.criteria.compareTo(rhs.criteria);
        }
    }
}
