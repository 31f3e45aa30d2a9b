package com.bralatro.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bralatro.android.controls.CheckableStringCell;

/**
 * Lists strings in checkable cells, for single-choice lists: the list view checks the chosen row
 * and the cell shows a tick for it.
 */
public class CheckableStringListAdapter extends ArrayAdapter<String>
{
	public CheckableStringListAdapter(Context context, int resource)
	{
		super(context, resource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
			convertView = new CheckableStringCell(getContext(), null);

		((CheckableStringCell)convertView).setText(getItem(position));

		return convertView;
	}
}
