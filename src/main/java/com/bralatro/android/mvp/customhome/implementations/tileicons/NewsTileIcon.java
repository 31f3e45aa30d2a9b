/*
 * Gives the tile picker the news drawable, a caption from StringLiterals and a factory for
 * NewsTile. It holds no state.
 */
package com.bralatro.android.mvp.customhome.implementations.tileicons;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITile;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITileIcon;
import com.bralatro.android.mvp.customhome.implementations.tiles.NewsTile;

/**
 * The add-tile picker's entry for NewsTile, with the icon and caption the tile itself shows.
 */
public class NewsTileIcon implements ITileIcon {

    /**
     * Every call builds a new NewsTile, so tiles added twice are separate instances.
     */
    @Override
    public ITile createTile() {
        return new NewsTile();
    }

    @Override
    public int getIconDrawableId() {
        return R.drawable.ic_cmc_news_white_24dp;
    }

    /**
     * The caption is read from StringLiterals each time, not stored in this object.
     */
    @Override
    public CharSequence getIconText() {
        return StringLiterals.instance.DASHBOARD_TILE_NEWS.toString();
    }
}
