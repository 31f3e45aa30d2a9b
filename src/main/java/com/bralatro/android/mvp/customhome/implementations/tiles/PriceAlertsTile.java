/*
 * Builds a home-screen tile that shows subscribed price alerts inside a secondary tile layout and
 * opens the price alert screen when its icon is tapped. createView builds the layout, reads this
 * tile's colours and padding from resources and applies them through initView. initializeView then
 * adds a PriceAlertTileControl that is wired to the layout's badge-text action. The width and
 * removal callbacks later work on both the layout and the control, so createView must run before
 * initializeView, and initializeView must run before setSingleColumnWidth or onRemoved.
 */
package com.bralatro.android.mvp.customhome.implementations.tiles;

import android.content.Context;
import android.view.View;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITile;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITileConfigView;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.TileSpec;
import com.bralatro.android.mvp.TileScreen.framework.utils.TileHeightType;
import com.bralatro.android.mvp.customhome.controls.subscribedpricealertitem.PriceAlertTileControl;
import com.bralatro.android.mvp.customhome.implementations.common.SecondaryTileLayout;

public class PriceAlertsTile extends ITile
{
	@Override
	public TileSpec getTileSpecifications()
	{
		return new TileSpec(3, 0, true, TileHeightType.Short, false, 1);
	}

	@Override
	public void createView(Context context)
	{
		rootView = new SecondaryTileLayout(context);

		// The colours are only read into fields here and are applied later by initView, so
		// initView has to follow these reads.
		backgroundTopColor = rootView.getResources().getColor(R.color.tile_price_alerts_background_top);
		backgroundBottomColor = rootView.getResources().getColor(R.color.tile_price_alerts_background_bottom);
		borderTopColor = rootView.getResources().getColor(R.color.tile_price_alerts_border_top);
		borderBottomColor = rootView.getResources().getColor(R.color.tile_price_alerts_border_bottom);
		iconTopColor = rootView.getResources().getColor(R.color.tile_price_alerts_icon_top);
		iconBottomColor = rootView.getResources().getColor(R.color.tile_price_alerts_icon_bottom);
		tilePaddingPx = rootView.getResources().getDimensionPixelSize(R.dimen.tile_screen_tile_padding);

		initView();

		// Only the icon gets a click listener, and a tap dispatches a navigation event rather than
		// starting a screen directly.
		rootView.setIconClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.PRICE_ALERT));
			}
		});

	}

	  @Override
  public void initializeView()
  {
    priceAlertTileControl = new PriceAlertTileControl(rootView.getContext());
    // Handing the control the layout's badge-text action lets it update the badge shown by the
    // layout, so the layout must exist before this call.
    priceAlertTileControl.setBadgeTextAction(rootView.getSetBadgeTextAction());
    rootView.addView(priceAlertTileControl);
  }

	@Override
	public View getView()
	{
		return rootView;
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
		// A width of 2 or less hides the content and anything larger shows it: for example, 2
		// hides it and 3 shows it.
		if(width <= 2)
		{
			rootView.setContentVisible(false);
		}
		else
			rootView.setContentVisible(true);
	}

	@Override
	public void onHeightTypeChanged(TileHeightType tileHeightType)
	{

	}

	private void initView()
	{
		rootView.setBackgroundColors(backgroundTopColor, backgroundBottomColor);
		rootView.setBorderColors(borderTopColor, borderBottomColor);
		rootView.setIconBackgroundColors(iconTopColor, iconBottomColor);
		rootView.setIcon(R.drawable.ic_cmc_alarm_white_48dp);
		rootView.setIconCaption(StringLiterals.instance.DASHBOARD_TILE_PRICEALERTS.toString());
	}

	@Override
	public void setSingleColumnWidth(int singleColumnWidth)
	{
		// account for the tile padding on phones
		if(!BuildConfigProvider.instance.isTablet())
			rootView.setSingleColumnWidth(singleColumnWidth - tilePaddingPx * 2);

    // On a phone, a singleColumnWidth of 300 with 8 px padding gives the layout 284; on a tablet
    // the layout is not updated at all. The control always receives the full, unreduced width.
    priceAlertTileControl.setColumnWidth(singleColumnWidth);

	}


	@Override
	public void onRemoved()
  {
    // Removal is forwarded only to the control; the layout receives no call here.
    priceAlertTileControl.onRemove();
  }

  /**
   * Null until createView runs; initView, initializeView, getView and the width callbacks all read
   * it afterwards.
   */
  SecondaryTileLayout rootView;
	int backgroundTopColor;
	int backgroundBottomColor;
	int borderTopColor;
	int borderBottomColor;
	int iconTopColor;
	int iconBottomColor;

  private PriceAlertTileControl priceAlertTileControl;

	/**
	 * Tile padding in pixels, subtracted once for each side from the column width on phones.
	 */
	int tilePaddingPx;



}
