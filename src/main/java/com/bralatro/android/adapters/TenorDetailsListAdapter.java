/*
 * Lists TenorDetail choices as CheckableStringCell rows labelled by duration. A row is enabled
 * when the product held by AppModel.speedBetProductFilterViewModel has a tradable price offset for
 * that duration. Both isEnabled and the sub-label read that product on every bind, so the rows
 * follow whichever product is set there. For a disabled row, the sub-label tells apart a tenor the
 * product supports but can't trade now from one it doesn't support. updateItemAtPosition re-binds
 * a single visible row in place.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.bralatro.android.controls.CheckableStringCell;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.TenorDetail;
import com.bralatro.android.model.TenorOffset;
import com.bralatro.android.model.speedbet.SpeedBetProductModel;

public class TenorDetailsListAdapter extends ArrayAdapter<TenorDetail>
{
	public TenorDetailsListAdapter(Context context, int resource)
	{
		super(context, resource);
	}

	/*
	 * Override methods
	 */

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
			convertView = new CheckableStringCell(getContext(), null);

		TenorDetail tenorDetail = getItem(position);

		getProductsModel();
		// The label comes from the static SpeedBetProductModel helper, built from the detail's
		// duration and display unit.
		String tenorLabel = SpeedBetProductModel.getDescriptionForDuration(tenorDetail.getDuration(), tenorDetail.getDisplayUnit());

		((CheckableStringCell)convertView).setText(tenorLabel);
		((CheckableStringCell)convertView).setSubLabel(getSubTitleText(position));
		// The enabled state is recomputed on every bind, so re-binding after a product or price
		// change updates which rows can be picked.
		convertView.setEnabled(isEnabled(position));

		return convertView;
	}

	public SpeedBetProductModel getProductsModel()
	{
		return AppModel.instance.speedbetActivityModel.getSpeedBetProductsModel();
	}

	private String getSubTitleText(int position)
	{
		String subTitle;

		// Enabled rows get an empty sub-label. Disabled rows get "not available now" if the
		// product's configuration covers the tenor, and "not available" otherwise.
		if (isEnabled(position))
		{
			subTitle = "";
		}
		else
		{
			if (isTenorAvailableForProduct(position))
			{
				subTitle = StringLiterals.instance.SPEEDBET_TENOR_NOT_AVAILABLE_NOW.toString();
			}
			else
			{
				subTitle = StringLiterals.instance.SPEEDBET_TENOR_NOT_AVAILABLE.toString();
			}
		}

		return subTitle;
	}

	/**
	 * A tenor counts as supported when it is findable and, if the product has a SpeedBet
	 * configuration, its duration lies within minTenor to maxTenor inclusive. With a range of 30
	 * to 300, a findable 60 passes and 600 fails. Without a configuration, only findability
	 * counts.
	 */
	private boolean isTenorAvailableForProduct(int position)
	{
		TenorDetail tenorDetail = getItem(position);

		ProductModel productModel = AppModel.instance.speedBetProductFilterViewModel.getProductModel();

		boolean isAvailableForProduct;

		if (productModel.getSpeedBetConfiguration() != null)
		{
			int minDuration = productModel.getSpeedBetConfiguration().getMinTenor();
			int maxDuration = productModel.getSpeedBetConfiguration().getMaxTenor();

			isAvailableForProduct = tenorDetail.getFindable() && tenorDetail.getDuration().intValue() >= minDuration && tenorDetail.getDuration().intValue() <= maxDuration;
		}
		else
		{
			isAvailableForProduct = tenorDetail.getFindable();
		}

		return isAvailableForProduct;
	}

	@Override
	public boolean isEnabled(int position)
	{
		boolean enabled = true;
		ProductModel productModel = AppModel.instance.speedBetProductFilterViewModel.getProductModel();
		if (productModel != null)
		{
			TenorDetail tenorDetail = getItem(position);

			if(productModel.getPrice() != null) {

				// Offsets are looked up by the detail's duration, and a missing or non-tradable
				// offset disables the row. With no product selected every row stays enabled, and
				// with no price the base ArrayAdapter rule applies.
				TenorOffset offset = productModel.getPrice().getTenorOffsets().get(tenorDetail.getDuration());
				enabled = offset != null && offset.isTradable();

			}
			else{

				enabled = super.isEnabled(position);
			}
		}
		return enabled;
	}

	public void updateItemAtPosition(int position, AbsListView listView)
	{
		int firstVisible = listView.getFirstVisiblePosition();
		// Same visible-child arithmetic as the products adapter: position minus first visible
		// gives the child index, and off-screen rows give null and are skipped.
		View v = listView.getChildAt(position - firstVisible);

		if (v != null)
		{
			getView(position, v, listView);
		}
	}
}
