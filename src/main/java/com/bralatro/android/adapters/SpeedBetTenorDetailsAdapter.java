/*
 * Binds each TenorDetail to a SpeedBetFactsheetTenorRowControl through update. The rows are
 * display-only because isEnabled reports every position as disabled.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bralatro.android.controls.SpeedBetFactsheetTenorRowControl;
import com.bralatro.android.model.TenorDetail;

/**
 * Adapter for the speedbet factsheet
 */
public class SpeedBetTenorDetailsAdapter extends ArrayAdapter<TenorDetail> {

	public SpeedBetTenorDetailsAdapter(Context context, int resource) {
		super(context, resource);

	}

	@Override
	public View getView(int pos, View cell, ViewGroup parent) {
		// A recycled cell is cast to SpeedBetFactsheetTenorRowControl, so only cells made here may
		// come back. A null item leaves the cell's previous content in place.
		if (cell == null) {
			SpeedBetFactsheetTenorRowControl speedBetFactsheetTenorRowControl = new SpeedBetFactsheetTenorRowControl(getContext(), null);
			cell = speedBetFactsheetTenorRowControl;
		}
		
		TenorDetail tenorDetail = getItem(pos);
		
		if (tenorDetail != null)
			((SpeedBetFactsheetTenorRowControl)cell).update(tenorDetail);

		return cell;
	}

	/**
	 * Returning false for every position makes the rows unselectable and unclickable in the list.
	 */
	@Override
	public boolean isEnabled(int position)
	{
		// Disable all cells.
		return false;
	}
}
