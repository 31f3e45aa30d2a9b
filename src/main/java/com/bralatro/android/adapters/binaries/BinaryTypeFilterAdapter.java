/*
 * Lists binary-type filter options as CheckableStringCell rows, each with a description and an
 * icon from BinaryTypeUtil. Once a list of valid types is supplied, it decides which rows get the
 * available colour; until then all rows share one colour.
 */
package com.bralatro.android.adapters.binaries;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bralatro.android.R;
import com.bralatro.android.controls.CheckableStringCell;
import com.bralatro.android.enums.BinaryTypeUtil;
import com.bralatro.android.model.BinaryTypeDetails;
import com.bralatro.orders.binary.model.BinaryType;

import java.util.List;

public class BinaryTypeFilterAdapter extends ArrayAdapter<BinaryTypeDetails> {

    /**
     * Rows are served from this list, not from ArrayAdapter's own items.
     */
    private List<BinaryTypeDetails> data = null;
    private Context context;
    private List<BinaryType> validTypes;

    public BinaryTypeFilterAdapter(Context context, int textViewResourceId, List<BinaryTypeDetails> data) {
        super(context, textViewResourceId);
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

        // Text, icon and colour all derive from the row's BinaryType.
        BinaryType type = this.data.get(position).getBinaryType();
        ((CheckableStringCell) convertView).setText(BinaryTypeUtil.getDescriptionForFilter(type));
        ((CheckableStringCell) convertView).setIconView(context.getResources().getDrawable(BinaryTypeUtil.getIconForFilter(type)));
        ((CheckableStringCell) convertView).setTextColor(setTextColor(type));
        return convertView;
    }

    /**
     * Returns a colour and sets nothing. With no valid list, every type gets C4; otherwise only
     * types contained in the list get C0.
     */
    private int setTextColor(BinaryType binaryType) {
        if (validTypes == null) {
            return getContext().getResources().getColor(R.color.C4);
        } else {
            if (validTypes.contains(binaryType)) {
                return getContext().getResources().getColor(R.color.C0);
            }
            return getContext().getResources().getColor(R.color.C4);
        }

    }

    public void addValidTypes(List<BinaryType> validTypes) {
        // Replacing the list and notifying makes visible rows rebind with their new colours.
        // Membership relies on BinaryType equality through contains, and passing null returns
        // every row to C4.
        this.validTypes = validTypes;
        notifyDataSetChanged();
    }
}
