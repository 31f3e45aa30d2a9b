/*
 * Shows products as BinariesProductSquare tiles and binds each tile to its product and position. A
 * single visible tile can be redrawn through updateItemAtPosition. The delegate is only stored and
 * handed out here.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.bralatro.android.controls.BinariesProductSquare;
import com.bralatro.android.model.ProductModel;

import java.util.List;

public class BinariesProductsListAdapter extends ArrayAdapter<ProductModel>
{

		private ListAdapterDelegate	delegate;


		public BinariesProductsListAdapter(Context context,
		                                   int resource,
		                                   List<ProductModel> data)
		{
				super(context, resource, data);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
				// Any non-null convertView is cast to BinariesProductSquare, so the list must
				// recycle only tiles from this adapter.
				if (convertView == null)
				{
						//create control
						convertView = new BinariesProductSquare(getContext(), null);
				}
				
				ProductModel pair = this.getItem( position);
				if (pair != null)
				{
					((BinariesProductSquare) convertView).update( pair, position );
				}
				
				return convertView;
		}
		
		
		public void updateItemAtPosition(int position, AbsListView view) {
			// The child index is the position minus the first visible position, and a tile that is
			// off screen is skipped.
			int firstIndex = view.getFirstVisiblePosition();
			View rowView = view.getChildAt(position - firstIndex);
			if(rowView != null)
			{
				getView(position, rowView, view);
			}
		}
		
		@Override
		public ProductModel getItem(int position)
		{
			return super.getItem( position );
		}
		
		public ListAdapterDelegate getDelegate() {
			return delegate;
		}

		public void setDelegate(ListAdapterDelegate delegate) {
			this.delegate = delegate;
		}
}
