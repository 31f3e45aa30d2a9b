/*
 * Gives the tile picker the forum drawable, a caption from StringLiterals and a factory for
 * InsightsTile. It stores nothing, so the same instance can be reused.
 */
package com.bralatro.android.mvp.customhome.implementations.tileicons;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITile;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITileIcon;
import com.bralatro.android.mvp.customhome.implementations.tiles.InsightsTile;

/**
 * The add-tile picker's entry for InsightsTile, with the icon and caption the tile itself shows.
 */
public class InsightsTileIcon implements ITileIcon {

    /**
     * Builds a new InsightsTile each time, so picking the entry twice adds two distinct tiles.
     */
    @Override
    public ITile createTile() {
        return new InsightsTile();
    }

    @Override
    public int getIconDrawableId() {
        return R.drawable.ic_cmc_forum_white_48dp;
    }

    @Override
    public CharSequence getIconText() {
        return StringLiterals.instance.DASHBOARD_TILE_INSIGHTS.toString();
    }
}
