/*
 * Lists open speed-bet orders as SpeedBetOpenCellControl rows. While binding a row, it subscribes
 * the shared speed-bet positions model to that row's product if the row is visible or is the next
 * row to appear. Visibility comes from the delegate, so without a delegate no subscriptions are
 * added. Selection is an index that is highlighted when showHighlights is on. The date-header rule
 * is the same as for closed orders: a header appears wherever the open date changes.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.bralatro.android.controls.SpeedBetOpenCellControl;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.view.model.SpeedBetPositionsViewModel;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.orders.speedbet.model.ISpeedBetOrder;

import java.util.List;

public class SpeedBetOpenListAdapter extends ArrayAdapter<ISpeedBetOrder>
{
		/**
		 * This value means no row is selected. It is public so callers can compare it with
		 * getSelectedIndex.
		 */
		public static int INIT_POSITION = -1;
		private int selected = INIT_POSITION;
		private List<ISpeedBetOrder> orders;
		private Context context;
		private final boolean showHighlights;

		private ListAdapterDelegate	delegate;
		

		public SpeedBetOpenListAdapter(Context context,
		                               int resource, List<ISpeedBetOrder> objects,
		                               boolean showHighlights)
		{
				super(context, resource, objects);
				this.orders = objects;
				this.context = context;
				this.showHighlights = showHighlights;
		}

		@Override
		public int getCount()
		{
			return orders.size();
		}

		public void setSelected(int s)
		{
				if (s >= orders.size())
				{
						Log.e("LOGGER", "index outside of boundaries");
				}
				else
				{
						this.selected = s;
				}
		}

		public int getSelectedIndex(){
			return selected;
		}

		@Override
		public ISpeedBetOrder getItem(int pos)
		{
				ISpeedBetOrder model = null;

				if (!orders.isEmpty())
				{
						model = pos < orders.size() ? orders.get(pos) : orders.get(orders.size() - 1);
				}
				return model;
		}
		
		public ISpeedBetOrder getItemById(String id)
		{
				ISpeedBetOrder model = null;

				for (ISpeedBetOrder order : orders)
				{
						if(order.getOrderId().equals(id)){
							model = order;
							break;
						}
				}
				return model;
		}
		
		public ProductModel getProductModelItem(int mProdPos) {
			
			ISpeedBetOrder order = orders.get(mProdPos);
			
			SpeedBetPositionsViewModel speedBetViewModel = AppModel.instance.library.speedBetPositionsViewModel;
			
			
			return AppModel.instance.getProductModel(order.getProductKey());
		}

		@Override
		public View getView(int position, View view, ViewGroup parent)
		{
				SpeedBetOpenCellControl betRow = null;

				// Positions past the end of the list give a null view.
				if (orders.size() <= position)
				{
						return betRow;
				}
				// Recycled views are cast without a type check, so this list must recycle only its
				// own rows.
				if (view == null)
				{
						betRow = new SpeedBetOpenCellControl(getContext(), null);
				}
				else
				{
						//reuse control
						betRow = (SpeedBetOpenCellControl) view;
				}
				if (showHighlights)
				{
						boolean isRowSelected = (position == selected);
						betRow.setHighlighted(isRowSelected);
				}

				if (position >= orders.size()) {
					return null;
				}
				
				ISpeedBetOrder productUpdate = orders.get(position);
				
				betRow.update(productUpdate);
				
				SpeedBetPositionsViewModel model = AppModel.instance.library.speedBetPositionsViewModel;
				ProductModel prod = AppModel.instance.getProductModel(productUpdate.getProductKey());
				// True for the row just below the visible ones, or row 0 while none is laid out yet.
				// For example, with visible rows 0–3, position 4 counts and is also subscribed.
				boolean rowNotShown = (delegate != null && (delegate.getVisibleRowIndexes().isEmpty() ? position == 0 : delegate.getVisibleRowIndexes().contains(position - 1)));
				
				if((prod != null && delegate != null) && 
						(delegate.getVisibleRowIndexes().contains( position ) || rowNotShown))
				{
					// The contains check means a product is added only once. Subscriptions happen
					// only as rows are bound, so a product is added when the list first draws its
					// row.
					if (!model.subscriptions.getSubscriptions().contains(prod))
					{
						Log.i("", "adding subscription");
						model.subscriptions.addSubscription(prod);
					}

				}
				
				// As in the closed list, a header is shown for the first row and for each row
				// whose open date differs from the row above.
				if (enableDateHeader(position))
				{
						betRow.updateDateHeader(DateTimeUtils.getDateddMMMyyyyString(orders.get(position).getOpenTime()));
				}
				else
				{
						betRow.hideDateHeader();
				}

				return betRow;
		}


		public void updateItemAtPosition(final int position,
		                                 final AbsListView view)
		{
				// The child index is the position minus the first visible position. A row that is
				// off screen is skipped, which also means it is not subscribed.
				int firstIndex = view.getFirstVisiblePosition();
				View rowView = view.getChildAt(position - firstIndex);
				if (rowView != null)
				{
						getView(position, rowView, view);
				}
		}

		private boolean enableDateHeader(int position)
		{
				return position == 0 || !DateTimeUtils.getDateLongYearString(orders.get(position).getOpenTime())
				.equalsIgnoreCase(DateTimeUtils.getDateLongYearString(orders.get(position - 1).getOpenTime()));
		}
		
		/**
		 * getView reads getVisibleRowIndexes from this delegate on every bind, so it must be set
		 * before any product subscription can happen.
		 */
		public void setDelegate(ListAdapterDelegate delegateIn) {
			delegate = delegateIn;
		}
		
		public ListAdapterDelegate getDelegate() {
			return delegate;
		}
}
