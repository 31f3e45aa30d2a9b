/*
 * Hosts a watchlist charts view as a tile whose settings survive as a string map.
 * setSerailzedProperties stores the map, createView turns it into a WatchlistChartsTileData
 * through the mapper and builds the view, and initializeView initializes that view.
 * getSerializedProperties reads the presenter's data back through the same mapper. Width, removal
 * and settings calls are delegated to the view, so these need createView to have run first.
 */
package com.bralatro.android.mvp.customhome.implementations.tiles;

import android.content.Context;
import android.view.View;

import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITile;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITileConfigView;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.TileSpec;
import com.bralatro.android.mvp.TileScreen.framework.utils.TileHeightType;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.WatchlistChartsTileData;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.WatchlistChartsTileView;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.WatchlistPropertiesToWatchlistDataMapper;
import com.bralatro.android.mvp.utils.mapper.DataModelMapper;

import java.util.Collections;
import java.util.Map;

public class WatchlistChartsTile extends ITile
{
	@Override
	public TileSpec getTileSpecifications()
	{
		// This spec differs from the price alerts tile only in the fifth argument (true instead of
		// false) and the last (10 instead of 1).
		return new TileSpec(3, 0, true, TileHeightType.Short, true, 10);
	}

	@Override
	public void createView(Context context)
	{
		// The stored properties are mapped here, so setSerailzedProperties must be called before
		// createView for saved settings to reach the view.
		watchlistChartsTileView = new WatchlistChartsTileView(context, mapper.dataToModel(properties));
	}

	@Override
	public void initializeView()
	{
		watchlistChartsTileView.initialize();
	}

	@Override
	public View getView()
	{
		return watchlistChartsTileView;
	}

	@Override
	public ITileConfigView getSettingsView()
	{
		// This is the only tile in the package that returns a configuration view instead of null.
		return watchlistChartsTileView.getConfigView();
	}

	@Override
	public void onRefresh()
	{

	}

	@Override
	public void onTileWidthChanged(int width)
	{
		watchlistChartsTileView.onTileWidthChanged(width);
	}

	@Override
	public void onHeightTypeChanged(TileHeightType tileHeightType)
	{

	}

	@Override
	public void onRemoved()
	{
		watchlistChartsTileView.onRemoved();

	}

	@Override
	public void setSerailzedProperties(Map<String, String> properties)
	{
		this.properties = properties;

	}

	@Override
	public Map<String, String> getSerializedProperties()
	{
		// Before createView there is no presenter to read, so an empty map is returned, not the
		// properties that were passed in.
		if (watchlistChartsTileView != null){

			WatchlistChartsTileData data = watchlistChartsTileView.getPresenter().getData();
			// modelToData turns the current model back into the same string-map form that
			// createView reads with dataToModel.
			return mapper.modelToData(data);

		} else{
			return Collections.emptyMap();
		}
	}

	@Override
	public void setSingleColumnWidth(int singleColumnWidth)
	{
		// Unlike the price alerts tile, no padding is subtracted here; the view gets the width
		// exactly as it is passed in.
		watchlistChartsTileView.setSingleColumnWidth(singleColumnWidth);
	}

	/**
	 * Held only until createView maps it; later changes live in the presenter's data, not in this
	 * map.
	 */
	private Map<String, String> properties;

	private WatchlistChartsTileView watchlistChartsTileView;

	/**
	 * One mapper per tile handles both directions: dataToModel in createView and modelToData in
	 * getSerializedProperties.
	 */
	private final DataModelMapper<Map<String, String>, WatchlistChartsTileData> mapper = new WatchlistPropertiesToWatchlistDataMapper();
}
