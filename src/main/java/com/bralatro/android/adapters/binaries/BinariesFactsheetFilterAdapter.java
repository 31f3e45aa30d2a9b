/*
 * Builds the factsheet filter menu from a list of BinariesFactsheetTypeItem held by reference. The
 * menu mixes non-clickable header rows for binary types with checkable rows for expiry tenors.
 * getCount and getItem read that list directly instead of the ArrayAdapter's own storage, so the
 * list given to the constructor is the only source of rows.
 */
package com.bralatro.android.adapters.binaries;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bralatro.android.controls.BinariesFactsheetTypeHeaderControl;
import com.bralatro.android.controls.CheckableStringCell;
import com.bralatro.android.enums.BinaryTypeUtil;
import com.bralatro.android.model.BinaryTenorDetails;
import com.bralatro.android.model.binaries.BinariesFactsheetType;
import com.bralatro.android.model.binaries.BinariesFactsheetTypeHeader;
import com.bralatro.android.model.binaries.BinariesFactsheetTypeItem;
import com.bralatro.android.model.binaries.BinariesProductsModel;
import com.bralatro.orders.binary.model.BinaryType;

import java.util.ArrayList;

/**
 * Adapter for filtering menu on the factsheet  binary menu
 */
public class BinariesFactsheetFilterAdapter extends ArrayAdapter {
    
    private ArrayList<BinariesFactsheetTypeItem> data;
    private LayoutInflater layoutInflater;
    
    public BinariesFactsheetFilterAdapter(Context context, int textViewResourceId, ArrayList<BinariesFactsheetTypeItem> data) {
        super(context, textViewResourceId);
        this.data  		   = data;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
	@Override
	public int getCount(){
	    return this.data.size();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
		// convertView is never bound. Each call builds a fresh control, because a recycled view
		// could be either a header or a tenor cell.
		View view = convertView;
	
	    BinariesFactsheetTypeItem rowItem = (BinariesFactsheetTypeItem) getItem(position);
	
	    if (rowItem != null) {

		    // isSectionHeader decides the cast. Headers are treated as BinariesFactsheetTypeHeader
		    // and show the type's description and icon from BinaryTypeUtil. Other items are
		    // treated as BinariesFactsheetType and show an expiry tenor.
		    if (rowItem.isSectionHeader()) {

			    view = new BinariesFactsheetTypeHeaderControl(getContext(), null);
			    view.setClickable(false);

			    BinaryType type = ((BinariesFactsheetTypeHeader) rowItem).getTypeFilter();

			    ((BinariesFactsheetTypeHeaderControl)view).setTitleText(BinaryTypeUtil.getDescriptionForFilter(type));
			    ((BinariesFactsheetTypeHeaderControl)view).setImageIcon(BinaryTypeUtil.getIconForFilter(type));

		    } else {

				view = new CheckableStringCell(getContext(), null);
			    // The tenor's display form from tenorNameToDisplayString becomes the main text,
			    // and its raw name becomes the sub-label.
			    BinaryTenorDetails details = ((BinariesFactsheetType)rowItem).getExpiryFilter();
			    ((CheckableStringCell)view).setText(BinariesProductsModel.tenorNameToDisplayString(details.getName()));
			    ((CheckableStringCell)view).setSubLabel(details.getName());
			}
	    }
	
	    return view;
	}
	
	/**
	 * Returns Object because the class extends the raw ArrayAdapter type, so callers cast the
	 * result to BinariesFactsheetTypeItem, as getView does.
	 */
	@Override
	public Object getItem(int position) {
		return data.get(position);
	}
}
