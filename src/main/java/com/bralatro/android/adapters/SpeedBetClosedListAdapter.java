/*
 * Lists closed speed-bet orders as SpeedBetClosedCellControl rows, with an optional highlight on
 * the selected index. A row shows a date header only when its open date differs from the row
 * above. Orders already grouped by date therefore show one header per day. Single rows can be
 * redrawn through updateItemAtPosition.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.bralatro.android.controls.SpeedBetClosedCellControl;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.orders.speedbet.model.ISpeedBetOrder;

import java.util.List;

public class SpeedBetClosedListAdapter extends ArrayAdapter<ISpeedBetOrder>
{

		private int selected = -1;
		private List<ISpeedBetOrder> orders;
		private Context context;
		private final boolean showHighlights;

		public SpeedBetClosedListAdapter(Context context,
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
				// This counts the same list object that was passed to the constructor.
				return orders.size();
		}

		@Override
		public ISpeedBetOrder getItem(int pos)
		{
				ISpeedBetOrder model = null;

				if (!orders.isEmpty())
				{
						// An empty list gives null, and a position past the end gives the last
						// order.
						model = pos < orders.size() ? orders.get(pos) : orders.get(orders.size() - 1);
				}
				return model;
		}


		@Override
		public View getView(int position, View view, ViewGroup parent)
		{
				SpeedBetClosedCellControl betRow = null;

				if (view == null)
				{

						betRow = new SpeedBetClosedCellControl(getContext(), null);

				}
				else if (view instanceof SpeedBetClosedCellControl)
				{

						betRow = (SpeedBetClosedCellControl) view;
				}

				// A recycled view of any other class gets no binding and is returned as it is.
				if (betRow != null)
				{
						if (showHighlights)
						{
								// Selection is stored by index, so it stays with the row position,
								// not the order, when the list changes.
								betRow.setHighlighted(position == selected);
						}
						ISpeedBetOrder order = orders.get(position);

						betRow.update(order);
						if (enableDateHeader(position))
						{
								betRow.updateDateHeader(DateTimeUtils.getDateddMMMyyyyString(orders.get(position).getOpenTime()));
						}
						else
						{
								betRow.hideDateHeader();
						}
						view = betRow;
				}

				return view;
		}

		public void setSelected(int s)
		{
				if (s >= orders.size())
				{
						Log.e("LOGGER", "SpeedBetClosedListAdapter.setSelected index outside of boundaries");
				}
				else
				{
						this.selected = s;
				}
		}

		public int getSelected()
		{
				return selected;
		}

		public void updateItemAtPosition(int position,
		                                 AbsListView view)
		{
				int firstIndex = view.getFirstVisiblePosition();
				View rowView = view.getChildAt(position - firstIndex);
				if (rowView != null)
				{
						getView(position, rowView, view);
				}
		}

		private boolean enableDateHeader(int position)
		{
				// Dates are compared in their long-year form, while the header shows the dd MMM
				// yyyy form. For example, three orders opened on the same day give a header only
				// on the first of them.
				return position == 0 || !DateTimeUtils.getDateLongYearString(orders.get(position).getOpenTime()).equalsIgnoreCase(DateTimeUtils.getDateLongYearString(orders.get(position - 1).getOpenTime()));
		}

		public ProductModel getProductModelItem(int mProdPos)
		{
				// mProdPos must be a valid index. The result is the product that AppModel holds
				// for this order's product key.
				ISpeedBetOrder order = orders.get(mProdPos);

				return AppModel.instance.getProductModel(order.getProductKey());
		}

}
