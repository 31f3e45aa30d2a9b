/*
 * Shows each ProductModel as a SpeedBetProductSquare tile. getView reuses a recycled tile when one
 * is passed in and creates one otherwise. updateItemAtPosition lets a caller refresh one visible
 * tile in place by running getView on that tile's existing child view. The delegate field is only
 * stored and returned here.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.bralatro.android.controls.SpeedBetProductSquare;
import com.bralatro.android.model.ProductModel;

public class SpeedBetProductsListAdapter extends ArrayAdapter<ProductModel>
{
	private ListAdapterDelegate delegate;

	public SpeedBetProductsListAdapter(Context context, int resource)
	{
		super(context, resource);
	}

	/*
	 * Override methods
	 */

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A non-null convertView is cast to SpeedBetProductSquare below, so this relies on the
		// list recycling only tiles this adapter created.
		if (convertView == null)
			convertView = new SpeedBetProductSquare(getContext(), null);

		ProductModel product = getItem(position);
		if (product != null)
			((SpeedBetProductSquare) convertView).update(product, position);

		return convertView;
	}
	
	public void updateItemAtPosition(int position, AbsListView listView)
	{
		int firstVisible = listView.getFirstVisiblePosition();
		// Child indexes count from the first visible row, so position 12 with first visible 10
		// gives child 2. Rows that are off screen give null and are skipped, and they get bound
		// normally when scrolled into view.
		View v = listView.getChildAt(position - firstVisible);

		if (v != null)
		{
			getView(position, v, listView);
		}
	}

	@Override
	public ProductModel getItem(int position) {

		return super.getItem(position);
	}
	
	/*
	 * Getters / Setters
	 */

	public ListAdapterDelegate getDelegate()
	{
		return delegate;
	}

	public void setDelegate(ListAdapterDelegate delegate)
	{
		this.delegate = delegate;
	}
}
