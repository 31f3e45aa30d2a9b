/*
 * Draws a tile marked as unsupported and explains it on tap. createView builds a
 * SingleLinkTileLayout with a no-content icon, a localized caption and the unsupported colour
 * palette. A click calls onViewClicked, which shows an alert dialog with a localized title, a
 * message and an OK button. There is no navigation event, and all the other tile callbacks are
 * empty.
 */
package com.bralatro.android.mvp.customhome.implementations.tiles;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITile;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITileConfigView;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.TileSpec;
import com.bralatro.android.mvp.TileScreen.framework.utils.TileHeightType;
import com.bralatro.android.mvp.customhome.implementations.common.SingleLinkTileLayout;

public class UnsupportedTile extends ITile
{

	@Override
	public TileSpec getTileSpecifications()
	{
		// This spec differs from the link tiles in the third argument (false instead of true) and
		// in the last one (-1 instead of 1).
		return new TileSpec(1, 0, false, TileHeightType.Short, false, -1);
	}

	@Override
	public void createView(Context context)
	{
		view = new SingleLinkTileLayout(context);
		view.setIcon(R.drawable.ic_no_content);
		view.setIconCaption(StringLiterals.instance.DASHBOARD_TILE_UNSUPPORTED.toString());
		// The colours come from the unsupported palette rather than the common one shared by the
		// link tiles.
		view.setBackgroundColors(context.getResources().getColor(R.color.tile_unsupported_background_top), context.getResources().getColor(R.color.tile_unsupported_background_bottom));
		view.setBorderColors(context.getResources().getColor(R.color.tile_unsupported_border_top), context.getResources().getColor(R.color.tile_unsupported_border_bottom));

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
		// The dialog is built on the view's context, so that context has to be one that can show a
		// support AlertDialog, such as an activity.
		AlertDialog.Builder alert = new AlertDialog.Builder(view.getContext());
		alert.setTitle(StringLiterals.instance.DASHBOARD_TILE_UNSUPPORTED_MSGHEADER.toString());
		alert.setMessage(StringLiterals.instance.DASHBOARD_TILE_UNSUPPORTED_MSGBODY.toString());

		// The single OK button only dismisses the dialog; confirming triggers nothing else.
		alert.setPositiveButton(StringLiterals.instance.OK.toString(),
			new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int whichButton)
				{
					dialog.dismiss();
				}
			});

		// The builder is not stored, so every tap builds and shows a new dialog.
		alert.create().show();
	}

	SingleLinkTileLayout view;


}
