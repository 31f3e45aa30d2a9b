/*
 * Lists tenor filter options as CheckableStringCell rows, each with a display name and a short
 * sub-label, both converted from the tenor name by the app-wide products model. Once a list of
 * valid tenor names is supplied, it decides which rows are coloured as available; until then all
 * rows share one colour.
 */
package com.bralatro.android.adapters.binaries;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bralatro.android.R;
import com.bralatro.android.controls.CheckableStringCell;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BinaryTenorDetails;

import java.util.List;

public class BinaryTenorFilterAdapter extends ArrayAdapter<BinaryTenorDetails> {

    /**
     * Rows are served from this list, not from ArrayAdapter's own items.
     */
    private List<BinaryTenorDetails> data = null;
    private Context context;
    private List<String> validTenors;

    public BinaryTenorFilterAdapter(Context context, int resource, List<BinaryTenorDetails> data) {
        super(context, resource);
        this.context = context;
        this.data = data;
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

        // The same raw tenor name drives the label, the sub-label and the colour.
        String tenorName = this.data.get(position).getName();
        ((CheckableStringCell) convertView).setText(AppModel.instance.binariesAppParentModel.binariesProductsModel.tenorNameToDisplayString(tenorName));
        ((CheckableStringCell) convertView).setSubLabel(AppModel.instance.binariesAppParentModel.binariesProductsModel.tenorShortNameToDisplayString(tenorName));
        ((CheckableStringCell) convertView).setTextColor(getTextColour(tenorName));
        return convertView;
    }

    public void addValidTenors(List<String> validTenors) {
        // Replacing the list and notifying makes visible rows rebind with their new colours;
        // passing null returns every row to C4.
        this.validTenors = validTenors;
        notifyDataSetChanged();
    }

    /**
     * Before any valid set is given, every tenor uses C4. Afterwards only names found in the set
     * by exact string match get C0.
     */
    private int getTextColour(String tenorName) {
        if (validTenors == null) {
            return getContext().getResources().getColor(R.color.C4);
        } else {
            if (validTenors.contains(tenorName)) {
                return getContext().getResources().getColor(R.color.C0);
            }
            return getContext().getResources().getColor(R.color.C4);
        }
    }
}
