/*
 * Builds a one-link tile that navigates to the initial loading screen with an account-switch flag.
 * createView stores the context and builds the layout with a switch-account icon, a localized
 * caption and the common colours. A tap calls onViewClicked, which puts true under
 * ACCOUNT_SWITCH_BUNDLE_KEY in a Bundle and dispatches navigation to INITIAL_LOADING with the
 * stored context and that bundle. The other tile callbacks are empty.
 */
package com.bralatro.android.mvp.customhome.implementations.tiles;

import android.content.Context;
import android.os.Bundle;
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

public class SwitchAccountsLinkTile extends ITile
{

	@Override
	public TileSpec getTileSpecifications()
	{
		return new TileSpec(1, 0, true, TileHeightType.Short, false, 1);
	}

	@Override
	public void createView(Context context)
	{
		// The context is kept because this tile's navigation, unlike that of the other link tiles,
		// passes a context and data to NavigateEvent.create.
		this.context = context;


		view = new SingleLinkTileLayout(context);
		view.setIcon(R.drawable.ic_cmc_switch_account_white_48dp);
		view.setIconCaption(StringLiterals.instance.DASHBOARD_TILE_SWITCHACCOUNT.toString());
		view.setBackgroundColors(context.getResources().getColor(R.color.tile_common_background_top), context.getResources().getColor(R.color.tile_common_background_bottom));
		view.setBorderColors(context.getResources().getColor(R.color.tile_common_border_top), context.getResources().getColor(R.color.tile_common_border_bottom));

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
		// A new Bundle is built on every tap, so flags never carry over from an earlier click.
		Bundle data = new Bundle();
		// The key is a literal string, so whatever reads this bundle must look it up with exactly
		// the same text.
		data.putBoolean("ACCOUNT_SWITCH_BUNDLE_KEY", true);
		EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.INITIAL_LOADING, context, data));
	}
	/**
	 * Set only in createView, where the click listener is also registered, so it is already set
	 * whenever a click happens.
	 */
	private Context context;

	SingleLinkTileLayout view;


}
