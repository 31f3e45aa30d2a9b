/*
 * Builds a one-link home-screen tile that opens the terms of use. createView builds a
 * SingleLinkTileLayout with a terms-of-use icon, a localized caption and the common colour
 * palette, and makes the whole view clickable. A click is handled by onViewClicked, which
 * dispatches a navigation event for the terms of use activity. The resize, refresh, height and
 * removal callbacks have nothing to do, and getSettingsView returns null.
 */
package com.bralatro.android.mvp.customhome.implementations.tiles;

import android.content.Context;
import android.view.View;

import com.bralatro.android.R;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITile;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITileConfigView;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.TileSpec;
import com.bralatro.android.mvp.TileScreen.framework.utils.TileHeightType;
import com.bralatro.android.mvp.customhome.implementations.common.SingleLinkTileLayout;

public class TermsOfUseLinkTile extends ITile
{

	@Override
	public TileSpec getTileSpecifications()
	{
		// The spec arguments match those of the settings and product library link tiles.
		return new TileSpec(1, 0, true, TileHeightType.Short, false, 1);
	}

	@Override
	public void createView(Context context)
	{
		view = new SingleLinkTileLayout(context);
		view.setIcon(R.drawable.ic_cmc_terms_of_use_white_48dp);
		view.setIconCaption(StringLiterals.instance.DASHBOARD_TILE_TERMSOFUSE.toString());
		view.setBackgroundColors(context.getResources().getColor(R.color.tile_common_background_top), context.getResources().getColor(R.color.tile_common_background_bottom));
		view.setBorderColors(context.getResources().getColor(R.color.tile_common_border_top), context.getResources().getColor(R.color.tile_common_border_bottom));

		// Clicks anywhere on the tile, not just on its icon, trigger navigation.
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onViewClicked();
			}
		});
	}

	@Override
	public void setSingleColumnWidth(int singleColumnWidth)
	{

	}

	@Override
	public View getView()
	{
		return view;
	}

	@Override
	public void initializeView()
	{

	}

	@Override
	public ITileConfigView getSettingsView()
	{
		return null;
	}

	@Override
	public void onRefresh()
	{

	}

	@Override
	public void onTileWidthChanged(int width)
	{

	}

	@Override
	public void onHeightTypeChanged(TileHeightType tileHeightType)
	{

	}

	@Override
	public void onRemoved()
	{

	}


	private void onViewClicked()
	{
		// Only the destination is passed; no context or bundle goes with the event.
		EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.TERMS_OF_USE));
	}

	/**
	 * Created in createView and returned unchanged by getView.
	 */
	SingleLinkTileLayout view;


}
