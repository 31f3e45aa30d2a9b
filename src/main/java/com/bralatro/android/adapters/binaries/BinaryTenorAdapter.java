/*
 * Feeds a grid of tenor cells: each BinariesTypeExpiryGridCellControl is bound with its tenor
 * details, the adapter's current binary type and an optional item click listener. Count and items
 * come from the list passed in rather than from ArrayAdapter's own storage.
 */
package com.bralatro.android.adapters.binaries;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bralatro.android.controls.BinariesTypeExpiryGridCellControl;
import com.bralatro.android.model.BinaryTenorDetails;
import com.bralatro.orders.binary.model.BinaryType;

import java.util.ArrayList;

public class BinaryTenorAdapter extends ArrayAdapter<BinaryTenorDetails> {

    private ArrayList<BinaryTenorDetails> data;
    private Context context;
    private BinaryType binaryType;
    private AdapterView.OnItemClickListener listener;

    public BinaryTenorAdapter(Context context, int textViewResourceId, ArrayList<BinaryTenorDetails> data, BinaryType binaryType) {
        // Without a listener, cells are bound with null.
        this(context, textViewResourceId, data, binaryType, null);
    }

    public BinaryTenorAdapter(Context context, int textViewResourceId, ArrayList<BinaryTenorDetails> data, BinaryType binaryType, AdapterView.OnItemClickListener listener) {
        super(context, textViewResourceId);
        this.listener = listener;
        this.context = context;
        this.data = data;
        this.binaryType = binaryType;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = new BinariesTypeExpiryGridCellControl(getContext(), null);
        }
        ((BinariesTypeExpiryGridCellControl) convertView).update(data.get(position), binaryType, listener);
        return convertView;
    }

    /**
     * The type is only stored; cells pick it up when they are next bound, since nothing here asks
     * the list to redraw.
     */
    public void setBinaryType(BinaryType binaryType)
    {
        this.binaryType = binaryType;
    }

    /**
     * As with setBinaryType, the new listener reaches cells only on their next bind.
     */
    @SuppressWarnings("unused")
    public void setListener(AdapterView.OnItemClickListener onItemClickListener)
    {
        this.listener = onItemClickListener;
    }
}
