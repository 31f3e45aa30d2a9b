/*
 * Spinner adapter over a list of dates that shows each date as text from DateTimeUtils with a " -
 * " separator. The closed spinner uses the standard text view inflated by ArrayAdapter, and each
 * drop-down row uses a CheckableStringCell, reused when Android passes it back as convertView.
 */
package com.bralatro.android.adapters.binaries;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.controls.CheckableStringCell;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;

import java.util.Date;
import java.util.List;

public class CustomSpinnerAdapter extends ArrayAdapter<Date> {

    /**
     * Same list handed to super; both views read the date at the given position from it.
     */
    private List<Date> dateList;

    public CustomSpinnerAdapter(Context context, int textViewResourceId,
                                List<Date> dateList) {
        super(context, textViewResourceId, dateList);
        this.dateList = dateList;
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        // The cast assumes any recycled drop-down view was created by this method.
        CheckableStringCell label = (CheckableStringCell) convertView;
        if (label == null) {
            label = new CheckableStringCell(getContext(), null, R.layout.binaries_positions_spiner_checkable_item);
        }
        label.setText(DateTimeUtils.getTimeh24MinutesDateddMMMyyyyString(dateList.get(position), " - "));
        return label;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter inflates or recycles textViewResourceId; the cast below needs that layout's
        // root to be a TextView.
        View view = super.getView(position, convertView, parent);
        ((TextView) view).setText(DateTimeUtils.getTimeh24MinutesDateddMMMyyyyString(dateList.get(position), " - "));
        return view;
    }

}
