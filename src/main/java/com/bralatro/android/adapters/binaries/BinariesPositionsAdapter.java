/*
 * Lists expiry dates from the list passed in. Each row shows a 24-hour time and the date, plus the
 * number of positions expiring then, counted by the binary order model taken from AppModel at
 * construction. getCount uses that date list instead of the ArrayAdapter's own items.
 */
package com.bralatro.android.adapters.binaries;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.orders.binary.model.IBinaryOrderModel;

import java.util.Date;
import java.util.List;

public class BinariesPositionsAdapter extends ArrayAdapter<String>
{
	List<Date> expiryList;
	private IBinaryOrderModel binaryOrderModel;

	public BinariesPositionsAdapter(Context context, int resource, List<Date> objects)
	{
		super(context, resource);
		expiryList = objects;
		this.binaryOrderModel = AppModel.instance.binariesAppParentModel.getBinaryOrderModel();
	}

	@Override
	public int getCount()
	{
		return expiryList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View v;
		// A new cell is inflated on every call and convertView is not used. Passing parent with
		// false takes layout params from the list without attaching the view.
		v = LayoutInflater.from(getContext()).inflate(R.layout.binaries_positions_cell, parent, false);

		TextView tvTotal = (TextView) v.findViewById(R.id.binaries_position_selector_total_number);
		TextView tvTitle = (TextView) v.findViewById(R.id.binaries_position_selector_date);

		Date expiryDate = expiryList.get(position);
		// The " - " argument is the separator between the time and the date in the title.
		tvTitle.setText(DateTimeUtils.getTimeh24MinutesDateddMMMyyyyString(expiryDate, " - "));

		
		// With no order model, the total keeps whatever text the layout defines.
		if (binaryOrderModel != null)
		{
			int total = binaryOrderModel.getNumberOfPositionsByExpiryTime(expiryDate);
			ViewHelper.setTextValue(tvTotal, String.valueOf(total));
		}

		return v;
	}
}
