/*
 * Backs the watchlist charts entry in the tile picker: each call builds a new tile, returns a
 * fixed drawable, or reads the caption anew, and nothing is kept between calls.
 */
package com.bralatro.android.mvp.customhome.implementations.tileicons;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITile;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITileIcon;
import com.bralatro.android.mvp.customhome.implementations.tiles.WatchlistChartsTile;

/**
 * The add-tile picker's entry for WatchlistChartsTile, with the icon and caption the tile itself shows.
 */
public class WatchlistChartTileIcon implements ITileIcon {

    /**
     * A fresh WatchlistChartsTile comes back on every call, so no two callers share one tile
     * object.
     */
    @Override
    public ITile createTile() {
        return new WatchlistChartsTile();
    }

    @Override
    public int getIconDrawableId() {
        return R.drawable.ic_cmc_watchlists_chart_white_48dp;
    }

    /**
     * Read at each call, so the caption follows whatever StringLiterals.instance holds at that
     * moment.
     */
    @Override
    public CharSequence getIconText() {
        return StringLiterals.instance.DASHBOARD_TILE_WLCHARTS.toString();
    }
}
