/*
 * Backs the positions entry in the tile picker: each call builds a new tile, returns a fixed
 * drawable, or reads the caption anew, and nothing is stored between calls.
 */
package com.bralatro.android.mvp.customhome.implementations.tileicons;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITile;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITileIcon;
import com.bralatro.android.mvp.customhome.implementations.tiles.PositionsTile;

/**
 * The add-tile picker's entry for PositionsTile, with the icon and caption the tile itself shows.
 */
public class PositionsTileIcon implements ITileIcon {

    /**
     * A fresh PositionsTile comes back on every call, so no two callers share one tile object.
     */
    @Override
    public ITile createTile() {
        return new PositionsTile();
    }

    @Override
    public int getIconDrawableId() {
        return R.drawable.ic_cmc_positions_white_24dp;
    }

    /**
     * Read at each call, so the caption follows whatever StringLiterals.instance holds at that
     * moment.
     */
    @Override
    public CharSequence getIconText() {
        return StringLiterals.instance.DASHBOARD_TILE_POSITIONS.toString();
    }
}
