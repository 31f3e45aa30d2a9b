/*
 * Shows a fixed array of BinariesFilterOption as checkable rows with a name, a subtitle and an
 * optional icon. getCount uses the array length instead of the ArrayAdapter's own items, so the
 * array given to the constructor defines the rows.
 */
package com.bralatro.android.adapters.binaries;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bralatro.android.controls.CheckableStringCell;
import com.bralatro.android.model.account.BinariesFilterOption;

public class BinariesFilterOptionsAdapter extends ArrayAdapter<String> {
    private BinariesFilterOption[] filters;
	private Context context;

    public BinariesFilterOptionsAdapter(Context context, int textViewResourceId, BinariesFilterOption[] filters) {
        super(context, textViewResourceId);
        this.filters = filters;
		this.context = context;
    }

	@Override
	public int getCount(){
		return this.filters.length;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;

		// Recycled cells are reused, and the text, sub-label and icon are all set on every bind so
		// no earlier row's content remains.
		if (view == null){
			view = new CheckableStringCell(getContext(), null);
		}

		((CheckableStringCell)view).setText(filters[position].getName());
		((CheckableStringCell)view).setSubLabel(filters[position].getSubTitle());

		// An icon resource of 0 means no icon. The icon is cleared explicitly so a recycled cell
		// doesn't keep the previous row's image.
		if (filters[position].getIconResource() != 0) {
			((CheckableStringCell) view).setIconView(context.getResources().getDrawable(filters[position].getIconResource()));
		} else {
			((CheckableStringCell) view).setIconView((Drawable) null);
		}


		return view;
	}
}
